// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

import java.util.Map;

/** LocalDocumentsView. */
public class i_2 {
    public i_2(h0_2 remoteDocuments, b0_2 mutations, Object overlays, Object indexManager) {
    }

    public void g(Map documents) {
    }
}
