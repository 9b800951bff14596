// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package pb;

import android.database.Cursor;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** SQLitePersistence. */
public class c1_2 {
    public h0_2 v;

    public Query n0(String sql) {
        return new Query();
    }

    public Object x(mb.d_2 user) {
        return null;
    }

    public b0_2 y(mb.d_2 user, Object indexManager) {
        return null;
    }

    public Object w(mb.d_2 user) {
        return null;
    }

    public void m0(String sql, Object[] args) {
    }

    public void Z(Runnable task, String action) {
    }

    public Object Y(String action, Supplier<?> task) {
        return null;
    }

    public ReferenceDelegate B() {
        return new ReferenceDelegate();
    }

    public static class Query {
        public void d(Consumer<Cursor> rowConsumer) {
        }
    }

    public static class ReferenceDelegate {
        public void g(qb.i_2 key) {
        }
    }
}
