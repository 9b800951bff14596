/*
 * Runs one of several unrelated actions on a stored target object, chosen by an integer code fixed
 * at construction. The code decides both the cast applied to the target and the work done. The
 * actions are posting a UI update from a background thread, launching the join-video processing
 * screen, changing a header icon, or handing on a backfill or garbage-collection step with a fresh
 * instance of itself. Each caller must pair the code with a target of the matching class, or the
 * cast in run throws ClassCastException.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import app.util.ThreadUtil;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.join_video.JoinVideoActivity2;
import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Codes 0 to 5 have their own cases, and any other value takes the
     * default branch, including the 6 that the default branch itself passes on.
     */
    public final int type;
    /**
     * The object run acts on; its runtime class must match what the branch for type casts to.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Activity holder = (EditorBaseActivity) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // On the main thread, nothing is posted to the UI thread.
                if (ThreadUtil.isMainThread()) {
                    return;
                }
                // Posts a type-1 UiUpdateRunnable for the same activity, so its work happens on
                // the UI thread when this runs on another thread.
                holder.runOnUiThread(new UiUpdateRunnable(1, holder));
                return;
            case 1:
                JoinVideoActivity2 activity = (JoinVideoActivity2) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.stopPlayer();
                Intent intent = new Intent(activity, ProcessVideoActivity.class);
                intent.putStringArrayListExtra("joinVideoList", activity.videoPathList);
                // The processing screen receives the list of paths under joinVideoList and the
                // join action under action.
                intent.putExtra("action", ProcessVideoActivity.ACTION_JOIN);
                activity.startActivity(intent);
                // The flag is set only after startActivity returns, so it stays false if launching
                // throws.
                activity.isProcessStarted = true;
                return;
            case 2:
                MyStudioActivity myStudioActivity = (MyStudioActivity) this.target;
                // The header view is found through the activity's cached views, and its right
                // sub-button then gets the check-all icon.
                Intrinsics.checkNotNullParameter(myStudioActivity, "this$0");
                ((ImageView) myStudioActivity.findCachedView(R.id.headerView).findViewById(R.id.subRightButton))
                        .setImageResource(R.drawable.ic_check_all);
                return;
            case 3:
                com.google.android.exoplayer2.ui.a_2 controller = (com.google.android.exoplayer2.ui.a_2) this.target;
                int i3 = com.google.android.exoplayer2.ui.a_2.f0;
                controller.g(false);
                return;
            case 4:
                ((lb.j_2) this.target).remove();
                return;
            case 5:
                pb.g_2.a_2 backfillScheduler = (pb.g_2.a_2) this.target;
                pb.g_2 backfiller = backfillScheduler.this$0;
                // The Integer returned by the "Backfill Indexes" call is unboxed and logged as the
                // count of documents written; a null result would throw NullPointerException on
                // unboxing.
                androidx.lifecycle.i0_2.g(1, "IndexBackfiller", "Documents written: %s",
                        ((Integer) backfiller.b.Y("Backfill Indexes", new e3.k_2(backfiller))).intValue());
                long backfillDelay = pb.g_2.g;
                // Passes a new type-5 instance with the same target, along with the INDEX_BACKFILL
                // value and the delay constant, so each run hands on the next one.
                backfillScheduler.a.a(ub.b_2.c_2.INDEX_BACKFILL, backfillDelay, new DispatchRunnable(5, backfillScheduler));
                return;
            default:
                pb.u_2.a_2 gcScheduler = (pb.u_2.a_2) this.target;
                pb.p_2 localStore = gcScheduler.b;
                pb.u_2 garbageCollector = gcScheduler.this$0;
                pb.u_2.c_2 results = (pb.u_2.c_2) localStore.a.Y("Collect garbage", new k5.k_2(localStore, garbageCollector));
                gcScheduler.c = true;
                long gcDelay = pb.u_2.d;
                // As in case 5, a fresh instance is passed on, this time with type 6, which lands
                // in this default branch again, together with GARBAGE_COLLECTION and its delay
                // constant.
                gcScheduler.a.a(ub.b_2.c_2.GARBAGE_COLLECTION, gcDelay, new DispatchRunnable(6, gcScheduler));
                return;
        }
    }

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
