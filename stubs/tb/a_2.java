// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package tb;

/** AbstractStream. */
public class a_2 {
    public z_2 i;

    public void f() {
    }

    public boolean d() {
        return false;
    }
}
