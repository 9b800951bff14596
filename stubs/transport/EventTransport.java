// Stand-in for a Firebase datatransport/Crashlytics internal (not served by any registry under this name):
// only the members that library-internal dispatcher cases use; no app job runs them.
package transport;

/** Transport. */
public interface EventTransport<T> {
}
