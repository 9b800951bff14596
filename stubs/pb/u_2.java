// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

/** LruGarbageCollector. */
public class u_2 {
    public static long d;

    /** Its scheduler. */
    public static class a_2 {
        public ub.b_2 a;
        public p_2 b;
        public boolean c;
        public u_2 this$0;
    }

    /** Results. */
    public static class c_2 {
    }
}
