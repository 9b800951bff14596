// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package persistence;

public class AllocateTargetTask implements Runnable {
    public AllocateTargetTask(AsyncQueue store, AsyncQueue.Allocation allocation, core.QueryTarget target) {
    }

    @Override
    public void run() {
    }
}
