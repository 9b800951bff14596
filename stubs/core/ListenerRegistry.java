// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenerRegistry implements TargetRegistry.Callback {
    public final Map<DocumentKey, QueryListenerSet> queries = new HashMap<>();
    public ConnectivityState onlineState;
    public TargetRegistry targetRegistry;

    public void raiseSyncEvent() {
    }

    public void onViewResults(List<ViewResult> results) {
    }

    public static class QueryListenerSet {
        public final List<QuerySnapshotListener> listeners = new ArrayList<>();
        public ViewResult viewResult;
    }
}
