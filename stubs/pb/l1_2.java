// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

/** TargetData. */
public class l1_2 {
    public final Object a;
    public final int b;
    public final long c;
    public final Object d;
    public final qb.q_2 e;
    public final qb.q_2 f;
    public final Object g;

    public l1_2(Object a, int b, long c, Object d, qb.q_2 e, qb.q_2 f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
