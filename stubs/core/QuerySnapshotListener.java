// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package core;

public class QuerySnapshotListener {
    public DocumentKey query;
    public ConnectivityState onlineState;
    public ViewResult snapshot;
    public boolean raisedInitialEvent;

    public boolean shouldRaiseInitialEvent(ViewResult snapshot, ConnectivityState onlineState) {
        return false;
    }

    public void raiseInitialEvent(ViewResult snapshot) {
    }

    public boolean onViewResult(ViewResult snapshot) {
        return false;
    }
}
