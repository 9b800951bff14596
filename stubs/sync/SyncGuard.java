// Stand-in for a Firebase datatransport/Crashlytics internal (not served by any registry under this name):
// only the members that library-internal dispatcher cases use; no app job runs them.
package sync;

/** Synchronization guard; {@code Section} is a critical section. */
public interface SyncGuard {
    interface Section {
        Object execute();
    }
}
