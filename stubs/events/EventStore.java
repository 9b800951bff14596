// Stand-in for a Firebase datatransport/Crashlytics internal (not served by any registry under this name):
// only the members that library-internal dispatcher cases use; no app job runs them.
package events;

/** SQLite event store: its clock, and the function type of its steps. */
public final class EventStore {
    public Clock clock;

    public interface Clock {
        long now();
    }

    public interface Step {
        Object apply(Object input);
    }
}
