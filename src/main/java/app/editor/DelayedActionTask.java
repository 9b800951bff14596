/*
 * Runnable whose kind picks one of five deferred jobs on its owner. Kind 0 shows a retry button in
 * a download view, and kind 1 finishes a slideshow activity. Kind 2 releases the join-video player
 * and then posts work to the UI thread. Kind 3 posts one of two runnables to the studio screen
 * depending on selection. Any other kind releases the SurfaceTexture and Surface held in the
 * owner's fields. Any Throwable, checked ones included, is rethrown unchanged through rethrow,
 * because run() cannot declare checked exceptions such as the InterruptedException from
 * Thread.sleep.
 */
package app.editor;

import android.graphics.SurfaceTexture;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;


import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.join_video.JoinVideoActivity2;
import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedActionTask implements Runnable {
    public final int kind;
    public final KeyEvent.Callback owner;

    public DelayedActionTask(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.owner = callback;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0:
                    View view = (View) this.owner;
                    Intrinsics.checkNotNullParameter(view, "$view");
                    TextView textView = (TextView) view.findViewById(R.id.tryAgainButton);
                    // The retry button may be absent from this layout, so it is shown only if
                    // found; the downloading container must exist, or the next call throws
                    // NullPointerException.
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }
                    view.findViewById(R.id.downloadingViewContainer).setVisibility(View.GONE);
                    return;
                case 1:
                    VideoSlideActivity videoSlideActivity = (VideoSlideActivity) this.owner;
                    Intrinsics.checkNotNullParameter(videoSlideActivity, "this$0");
                    videoSlideActivity.finish();
                    return;
                case 2:
                    JoinVideoActivity2 joinVideoActivity2 = (JoinVideoActivity2) this.owner;
                    Intrinsics.checkNotNullParameter(joinVideoActivity2, "this$0");
                    com.google.android.exoplayer2.SimpleExoPlayer videoPlayer = joinVideoActivity2.player;
                    if (videoPlayer != null) {
                        videoPlayer.release();
                    }
                    // The reference is dropped right after release(), so later code sees no player.
                    joinVideoActivity2.player = null;
                    // Sleeps half a second on the running thread before posting to the UI thread;
                    // run on the UI thread itself, this would freeze the screen for that time.
                    Thread.sleep(500L);
                    joinVideoActivity2.runOnUiThread(new DispatchRunnable(1, joinVideoActivity2));
                    return;
                case 3:
                    MyStudioActivity myStudioActivity = (MyStudioActivity) this.owner;
                    Intrinsics.checkNotNullParameter(myStudioActivity, "this$0");
                    // When the selected count equals the total count, DispatchRunnable kind 2 is
                    // posted; otherwise UiUpdateRunnable kind 3 is posted. Either one runs on the
                    // UI thread.
                    Runnable runnable = myStudioActivity.adapter.getSelectedCount() == myStudioActivity.adapter.getTotalCount() ? new DispatchRunnable(2, myStudioActivity) : new UiUpdateRunnable(3, myStudioActivity);
                    myStudioActivity.runOnUiThread(runnable);
                    return;
                default:
                    y6.f_2 surfaceView = (y6.f_2) this.owner;
                    Surface surface = surfaceView.x;
                    // When the Surface field is already null nothing is released, so a second run
                    // does nothing.
                    if (surface != null) {
                        p5.c0_2.c_2 videoComponent = surfaceView.y;
                        if (videoComponent != null) {
                            p5.h0_2 videoPlayer2 = (p5.h0_2) videoComponent;
                            videoPlayer2.T();
                            // The further calls on the component run only when its field r refers
                            // to this very Surface instance, compared by reference.
                            if (surface == videoPlayer2.r) {
                                videoPlayer2.T();
                                videoPlayer2.K();
                                videoPlayer2.P(null, false);
                                videoPlayer2.H(0, 0);
                            }
                        }
                        // Both fields are read again after the calls above, then released and
                        // cleared, so the owner ends with both fields null.
                        SurfaceTexture surfaceTexture = surfaceView.w;
                        Surface surface2 = surfaceView.x;
                        if (surfaceTexture != null) {
                            surfaceTexture.release();
                        }
                        if (surface2 != null) {
                            surface2.release();
                        }
                        surfaceView.w = null;
                        surfaceView.x = null;
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception need not be
        // declared; the cast is erased, and the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
