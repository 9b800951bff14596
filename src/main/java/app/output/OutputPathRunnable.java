package app.output;

import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

/**
 * Runs on the UI thread with a finished video's path; kind 1 is the photo slideshow's render
 * (from OutputPathCallback): the process screen shows it as its result.
 */
public final class OutputPathRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public OutputPathRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            ((ProcessVideoActivity) this.target).showResult((String) this.argument);
        }
    }
}
