/*
 * Answers whether any row in the events table shares the context id found for a given event, and
 * returns FALSE when no context id is found. The caller supplies the database to apply, and both
 * captured objects are cast again on each call.
 */
package app.editor;

import android.database.sqlite.SQLiteDatabase;

public final class EventExistsCheck implements l5.u_2.a_2 {
    public final Object event;
    public final Object store;

    public EventExistsCheck(Object obj, Object obj2) {
        this.store = obj;
        this.event = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        l5.u_2 eventStore = (l5.u_2) this.store;
        e5.r_2 event2 = (e5.r_2) this.event;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // getClass() throws NullPointerException on a null store before any lookup runs.
        eventStore.getClass();
        Long contextId = l5.u_2.s(database, event2);
        if (contextId == null) {
            return Boolean.FALSE;
        }
        return (Boolean) l5.u_2.F(eventStore.o().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new l5.s_2(0));
    }
}
