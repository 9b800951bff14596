/*
 * Wraps one target object and answers whichever of its interfaces is called, with each method
 * casting the target to the type that use expects. It forwards FFmpeg statistics times to a
 * progress function and takes a media folder page out of selection mode. It also runs a store
 * action, reports a playback suppression reason to a player listener, and clears dropped-event
 * records while stamping the metrics upload time.
 */
package app.tasks2;

import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Observer;

import mediafolder.MediaFolderPage;

import app.adapters.MediaListAdapter;

import events.EventStore;
import events.StoreAction;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import com.google.android.exoplayer2.Player;

import player.PlayerBase;
import player.PlayerState;

import sync.SyncGuard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerAdapter implements StatisticsCallback, Observer, SyncGuard.Section, EventStore.Step, PlayerBase.Event {
    public final Object target;

    public ListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void apply(Statistics statistics) {
        Function1 onUpdateProgress = (Function1) this.target;
        Intrinsics.checkNotNullParameter(onUpdateProgress, "$onUpdateProgress");
        // Progress is reported as the statistics' time.
        onUpdateProgress.invoke(statistics.getTime());
    }

    @Override
    public final void onChanged(Object obj) {
        MediaFolderPage page = (MediaFolderPage) this.target;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(page, "this$0");
        // Only an explicit FALSE exits selection, so TRUE and null leave the page unchanged.
        if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            page.selectionExited = true;
            MediaListAdapter mediaListAdapter = page.mediaAdapter;
            mediaListAdapter.selectionMode = false;
            mediaListAdapter.notifyDataChanged();
        }
    }

    @Override
    public final Object execute() {
        return ((StoreAction) this.target).perform();
    }

    @Override
    public final void dispatch(Player.EventListener listener) {
        listener.onPlaybackSuppressionReasonChanged(((PlayerState.Snapshot) this.target).suppressionReason);
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // getClass() only fails fast with a NullPointerException when the store is null.
        eventStore.getClass();
        sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
        // Runs after the deletion on the same database handle, with the clock's current value
        // concatenated into the SQL text.
        sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now()).execute();
        // The result is always null, so callers get only the two statements' side effects.
        return null;
    }
}
