// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package nb;

import java.util.ArrayList;
import java.util.List;

/** ActivityScope. */
public class a_2 {
    public static <T> T a(Class<T> type, Object fragment, String tag) {
        return type.cast(fragment);
    }

    /** CallbackList. */
    public static class a_3 {
        public final List<Runnable> a = new ArrayList<>();
    }

    /** StopListenerFragment. */
    public static class b_2 extends android.app.Fragment {
        public a_3 q = new a_3();
    }

    /** StopListenerSupportFragment. */
    public static class c_2 extends androidx.fragment.app.Fragment {
        public boolean C;
        public a_3 i0 = new a_3();
    }
}
