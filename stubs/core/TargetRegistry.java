// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import persistence.AsyncQueue;
import persistence.TargetInfo;

public class TargetRegistry {
    public final Map<DocumentKey, TargetState> queryStates = new HashMap<>();
    public final Map<Integer, List<DocumentKey>> queriesByTarget = new HashMap<>();
    public AsyncQueue queue;
    public RemoteStore remote;
    public Callback callback;

    public void checkReady(String method) {
    }

    public void trackDocuments(int targetId, List changes) {
    }

    public interface Callback {
    }

    public static class RemoteStore {
        public void listen(TargetInfo targetInfo) {
        }
    }
}
