/*
 * Runs one of seven queued jobs chosen by id, with its two inputs held untyped in first and
 * second. Ids 0 to 2 finish work on app screens: they open the next screen, hand a finished video
 * on to a sticker load thread, or return the chosen music as the activity result. Id 3 swaps the
 * surface texture a holder renders to. Id 4 removes a query snapshot listener and, once a query
 * and then its target have no listeners left, releases the target. Id 5 and the default forward to
 * another object or run a Runnable and then release a held q.
 */
package app.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;

import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.select_music.SelectMusicActivity;

import app.editor.StickerLoadTask;

import model.MusicReturnData;

import java.util.List;
import java.util.Objects;

import kc.j0_2;
import kc.z0_2;

import l8.rv1;

import nb.b0_2;
import nb.d0_2;
import nb.f0_2;
import nb.k_2;
import nb.p_2;

import p5.c0_2;
import p5.h0_2;

import pb.l_2;

import kotlin.jvm.internal.Intrinsics;

import y6.f_2;

public final class DispatchRunnable implements Runnable {
    public final int id;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (id) {
            case 0: {
                VideoSlideActivity activity = (VideoSlideActivity) this.first;
                final Intent intent = (Intent) this.second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(intent, "$intent");
                activity.hideLoading();
                activity.startActivity(intent);
                // isNextScreenOpened is set after startActivity, as in the matching branch of
                // DeferredActionRunnable.
                activity.isNextScreenOpened = true;
                return;
            }
            case 1: {
                ProcessVideoActivity processActivity = (ProcessVideoActivity) this.first;
                final String outVideoPath = (String) this.second;
                Intrinsics.checkNotNullParameter(processActivity, "this$0");
                Intrinsics.checkNotNullParameter(outVideoPath, "$outVideoPath");
                processActivity.handleOutput(outVideoPath);
                // The sticker load thread starts only when the activity was not cancelled, while
                // handleOutput runs either way.
                if (!processActivity.isCancelled) {
                    new Thread(new StickerLoadTask(processActivity, outVideoPath)).start();
                    return;
                }
                return;
            }
            case 2: {
                SelectMusicActivity musicActivity = (SelectMusicActivity) this.first;
                final MusicReturnData musicReturnData = (MusicReturnData) this.second;
                Intrinsics.checkNotNullParameter(musicActivity, "this$0");
                Intrinsics.checkNotNullParameter(musicReturnData, "$musicReturnData");
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                // The data is nested inside a Bundle stored under "bundle", so the receiver must
                // read that bundle first and then the serializable key.
                bundle.putSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY", musicReturnData);
                resultIntent.putExtra("bundle", bundle);
                musicActivity.setResult(Activity.RESULT_OK, resultIntent);
                musicActivity.hideLoading();
                musicActivity.finish();
                return;
            }
            case 3: {
                f_2 surfaceHolder = (f_2) this.first;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                // The old texture and surface are saved before the fields are overwritten so they
                // can be released after the switch.
                SurfaceTexture oldTexture = surfaceHolder.w;
                Surface oldSurface = surfaceHolder.x;
                surfaceHolder.w = surfaceTexture;
                Surface newSurface = new Surface(surfaceTexture);
                surfaceHolder.x = newSurface;
                c0_2.c_2 surfaceOutput = surfaceHolder.y;
                // The output, if present, is given the new surface before the old texture and
                // surface are released below. With no output, only the fields change.
                if (surfaceOutput != null) {
                    ((h0_2) surfaceOutput).N(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            }
            case 4: {
                p_2 queryClient = (p_2) this.first;
                nb.c0_2 querySnapshotListener = (nb.c0_2) this.second;
                k_2 listenerRegistry = queryClient.g;
                Objects.requireNonNull(listenerRegistry);
                b0_2 query = querySnapshotListener.a;
                // With no listener set for the query, empty stays false and nothing further is
                // removed.
                k_2.b_2 queryListenerSet = (k_2.b_2) listenerRegistry.b.get(query);
                boolean empty;
                if (queryListenerSet != null) {
                    queryListenerSet.a.remove(querySnapshotListener);
                    empty = queryListenerSet.a.isEmpty();
                } else {
                    empty = false;
                }
                // Teardown runs only when this was the query's last listener, so two listeners on
                // one query need two runs before the query leaves b.
                if (empty) {
                    listenerRegistry.b.remove(query);
                    f0_2 targetRegistry = listenerRegistry.a;
                    targetRegistry.g("stopListening");
                    d0_2 targetState = (d0_2) targetRegistry.c.get(query);
                    // rv1.c is given the existence check with its message before targetState.b is
                    // read.
                    rv1.c(targetState != null, "Trying to stop listening to a query not found");
                    targetRegistry.c.remove(query);
                    int i = targetState.b;
                    List list = (List) targetRegistry.d.get(i);
                    list.remove(query);
                    // Targets are shared by queries. With queries A and B both on target 7,
                    // removing A leaves [B] and keeps the target; only emptying the list schedules
                    // "Release target" on the async queue and calls b.j and l for that id.
                    if (list.isEmpty()) {
                        pb.p_2 asyncQueue = targetRegistry.a;
                        asyncQueue.a.Z(new l_2(asyncQueue, i), "Release target");
                        targetRegistry.b.j(i);
                        targetRegistry.l(i, z0_2.e);
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                ((tb.p_2) this.first).a((j0_2) this.second);
                return;
            }
            default: {
                ub.d_2 releasingTask = (ub.d_2) this.first;
                Runnable runnable = (Runnable) this.second;
                Objects.requireNonNull(releasingTask);
                // A null task fails at requireNonNull before the runnable runs. q.release()
                // follows run() directly, so it is reached only when run() returns normally.
                runnable.run();
                releasingTask.q.release();
                return;
            }
        }
    }

    public DispatchRunnable(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }
}
