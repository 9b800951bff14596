// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package k5;

import java.util.function.Supplier;

/** LocalStore garbage-collection supplier lambda. */
public class k_2 implements Supplier<Object> {
    public k_2(pb.p_2 store, pb.u_2 collector) {
    }

    @Override
    public Object get() {
        return null;
    }
}
