// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

/** LocalViewChanges. */
public class q_2 {
    public int a;
    public boolean b;
    public eb.e_2<qb.i_2> c;
    public eb.e_2<qb.i_2> d;
}
