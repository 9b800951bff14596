// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package e3;

import java.util.function.Supplier;

/** IndexBackfiller supplier lambda. */
public class k_2 implements Supplier<Object> {
    public k_2(pb.g_2 backfiller) {
    }

    @Override
    public Object get() {
        return null;
    }
}
