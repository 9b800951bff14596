// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package nb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** SyncEngine. */
public class f0_2 {
    public final Map<b0_2, d0_2> c = new HashMap<>();
    public final Map<Integer, List<b0_2>> d = new HashMap<>();
    public pb.p_2 a;
    public RemoteStore b;

    public void g(String method) {
    }

    public void l(int targetId, kc.z0_2 status) {
    }

    public static class RemoteStore {
        public void j(int targetId) {
        }
    }
}
