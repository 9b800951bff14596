// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

/** DocumentReference. */
public class d_2 {
    public d_2(int targetId, qb.i_2 key) {
    }
}
