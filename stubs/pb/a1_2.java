// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

import android.database.Cursor;

import java.util.HashSet;
import java.util.function.Consumer;

/** Cursor-consumer lambda group. */
public class a1_2 implements Consumer<Cursor> {
    public a1_2(int kind, HashSet result) {
    }

    @Override
    public void accept(Cursor row) {
    }
}
