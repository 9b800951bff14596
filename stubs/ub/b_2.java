// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package ub;

/** AsyncQueue. */
public class b_2 {
    public void a(c_2 timerId, long delayMs, Runnable task) {
    }

    /** TimerId. */
    public enum c_2 {
        INDEX_BACKFILL,
        GARBAGE_COLLECTION
    }
}
