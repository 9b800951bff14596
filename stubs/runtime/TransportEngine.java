// Stand-in for a Firebase datatransport/Crashlytics internal (not served by any registry under this name):
// only the members that library-internal dispatcher cases use; no app job runs them.
package runtime;

/** TransportRuntime: never initialised here, as no app job uses it. */
public final class TransportEngine {
    public Uploader uploader;

    public static TransportEngine getInstance() {
        throw new IllegalStateException("Not initialized!");
    }

    public static final class Uploader {
        public void upload(TransportTarget target, int attempt) {
        }
    }
}
