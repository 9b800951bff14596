// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** RemoteDocumentCache. */
public class h0_2 {
    public Map b(Set keys) {
        return Collections.emptyMap();
    }
}
