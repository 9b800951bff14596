// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package tb;

/** GrpcCallProvider. */
public class p_2 {
    public void a(kc.j0_2 channel) {
    }
}
