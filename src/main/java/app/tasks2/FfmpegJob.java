package app.tasks2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One FFmpeg command. start runs it on its own thread with progress (stats time in ms to
 * onUpdateProgress); execute runs it on the calling thread without progress. Both call onComplete
 * when FFmpeg returns, whatever its result.
 */
public final class FfmpegJob {
    public final String[] commands;

    public FfmpegJob(String[] commands) {
        this.commands = commands;
    }

    public final void start(Function1 onUpdateProgress, Function0 onComplete) {
        new Thread(new FfmpegRunnable(this, onComplete, onUpdateProgress, 0)).start();
    }

    public final void execute(Function0 onComplete) {
        new DispatchTask(0, this, onComplete).run();
    }
}
