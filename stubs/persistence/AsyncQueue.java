// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package persistence;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import common.ResultPair;
import core.DocumentKey;
import core.QueryTarget;

/** Firestore's LocalStore, under the name the code gives it. */
public class AsyncQueue {
    public TargetCache targetCache;
    public Persistence persistence;
    public SparseArray<TargetInfo> targetsById;
    public final Map<QueryTarget, Integer> targetIds = new HashMap<>();

    public ResultPair executeQuery(DocumentKey query, boolean usePreviousResults) {
        return new ResultPair();
    }

    public static class Allocation {
        public int targetId;
        public TargetInfo targetInfo;
    }

    public static class TargetCache {
        public TargetInfo getTargetInfo(QueryTarget target) {
            return null;
        }
    }

    public static class Persistence {
        public void runTransaction(Runnable task, String action) {
        }
    }
}
