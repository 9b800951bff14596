// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

import java.util.Collections;
import java.util.List;

/** SQLiteMutationQueue. */
public class y0_2 implements b0_2 {
    public List<rb.g_2> i() {
        return Collections.emptyList();
    }
}
