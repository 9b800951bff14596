// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package rb;

import java.util.Collections;
import java.util.Set;

/** MutationBatch. */
public class g_2 {
    public Set<qb.i_2> a() {
        return Collections.emptySet();
    }
}
