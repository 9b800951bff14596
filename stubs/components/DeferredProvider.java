// Stand-in for Firebase components internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package components;

import inject.LazyValue;
import inject.ValueProvider;

public class DeferredProvider {
    public static final ValueProvider EMPTY = new ValueProvider() {
    };
    public volatile ValueProvider delegate = EMPTY;
    public LazyValue.Handler handler;
}
