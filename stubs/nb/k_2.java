// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package nb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** EventManager. */
public class k_2 {
    public final Map<b0_2, b_2> b = new HashMap<>();
    public f0_2 a;

    /** QueryListenersInfo. */
    public static class b_2 {
        public final List<c0_2> a = new ArrayList<>();
    }
}
