// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

/** IndexBackfiller. */
public class g_2 {
    public static long g;
    public c1_2 b;

    /** Its scheduler. */
    public static class a_2 {
        public g_2 this$0;
        public ub.b_2 a;
    }
}
