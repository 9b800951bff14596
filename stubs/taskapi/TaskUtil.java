// Stand-in for Play Services Tasks internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package taskapi;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskUtil {
    public static Object call(Callable<?> callable, Executor executor) {
        return null;
    }
}
