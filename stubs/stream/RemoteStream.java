// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package stream;

import rpc.ListenState;

public class RemoteStream {
    public boolean isStarted() {
        return false;
    }

    public void close(StreamState finalState, ListenState status) {
    }

    public static class CloseCallback {
        public RemoteStream outer;
    }
}
