// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package core;

import collection.SortedKeyMap;
import collection.SortedKeySet;
import common.ResultPair;
import remote.ChangeSet;

public class ViewBuilder {
    public int syncState;

    public ViewBuilder(DocumentKey query, SortedKeySet remoteKeys) {
    }

    public Object computeChanges(SortedKeyMap documents, Object previousChanges) {
        return null;
    }

    public ResultPair applyChanges(Object changes, ChangeSet targetChange) {
        return new ResultPair();
    }
}
