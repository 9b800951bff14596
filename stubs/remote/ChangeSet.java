// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package remote;

import bytes.ByteBlock;
import collection.SortedKeySet;

public class ChangeSet {
    public ChangeSet(ByteBlock resumeToken, boolean current, SortedKeySet added, SortedKeySet modified, SortedKeySet removed) {
    }
}
