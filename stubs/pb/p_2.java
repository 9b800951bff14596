// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

import android.util.SparseArray;

/** LocalStore. */
public class p_2 {
    public static int n;
    public c1_2 a;
    public l8.jq0 h;
    public SparseArray<l1_2> j;
}
