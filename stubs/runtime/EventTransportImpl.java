// Stand-in for a Firebase datatransport/Crashlytics internal (not served by any registry under this name):
// only the members that library-internal dispatcher cases use; no app job runs them.
package runtime;

import transport.EventTransport;

/** TransportImpl: its transport context. */
public final class EventTransportImpl<T> implements EventTransport<T> {
    public TransportTarget target;
}
