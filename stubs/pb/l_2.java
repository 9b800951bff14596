// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

/** LocalStore.releaseTarget lambda. */
public class l_2 implements Runnable {
    public l_2(p_2 store, int targetId) {
    }

    @Override
    public void run() {
    }
}
