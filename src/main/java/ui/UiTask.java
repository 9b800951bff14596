package ui;

import apps.maxx.multimedia.photovideomaker.ui.join_video.JoinVideoActivity2;

import kotlin.jvm.internal.Ref;

/**
 * A screen's step posted to the UI thread; kind picks the screen and how target and argument are
 * cast. 0: the join screen's clips are read, argument holds their total duration (ms).
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public UiTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ((JoinVideoActivity2) this.target).onVideosLoaded(((Ref.IntRef) this.argument).element);
        }
    }
}
