// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

import android.database.Cursor;

import java.util.function.Consumer;

/** Cursor-consumer lambda group. */
public class z0_2 implements Consumer<Cursor> {
    public z0_2(int kind, Boolean[] result) {
    }

    @Override
    public void accept(Cursor row) {
    }
}
