// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package async;

/** Firestore's util AsyncQueue. */
public class TaskQueue {
    public void checkRunning() {
    }

    public void enqueue(Runnable task) {
    }

    public static class DelayedTask {
        public TaskQueue outer;
        public Object pending;
        public Runnable runnable;

        public void clearPending() {
            pending = null;
        }
    }
}
