// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package remote;

import java.util.concurrent.Callable;

public class ChannelTask implements Callable<Object> {
    public ChannelTask(ResultListener provider) {
    }

    @Override
    public Object call() {
        return null;
    }
}
