/*
 * Runs one of two deferred actions chosen by kind. One runs FFmpeg commands with progress
 * reporting and then a completion callback, and the other prepares one child of a composite
 * source.
 */
package app.tasks2;

import com.arthenica.mobileffmpeg.Config;

import source.CompositeSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FfmpegRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    /**
     * Kind 0 selects the FFmpeg branch, and every other value prepares a composite source child.
     */
    public final int kind;

    public FfmpegRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FfmpegJob ffmpegJob = (FfmpegJob) this.target;
                Function0 onComplete = (Function0) this.argument;
                Function1 onUpdateProgress = (Function1) this.extra;
                Intrinsics.checkNotNullParameter(ffmpegJob, "this$0");
                Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
                Intrinsics.checkNotNullParameter(onUpdateProgress, "$onUpdateProgress");
                // The callback forwards each statistics time to onUpdateProgress. Because the
                // callback is set statically, it replaces whatever an earlier job installed.
                Config.enableStatisticsCallback(new ListenerAdapter(onUpdateProgress));
                Config.nativeFFmpegExecute(ffmpegJob.commands);
                // Called on this thread after the native run returns, whatever value that run
                // gave.
                onComplete.invoke();
                return;
            default:
                CompositeSource.ChildEntry childEntry = (CompositeSource.ChildEntry) this.target;
                CompositeSource compositeSource = (CompositeSource) this.argument;
                CompositeSource.SourceCaller sourceCaller = (CompositeSource.SourceCaller) this.extra;
                // The child's id and source come from the entry, and the caller is passed through
                // unchanged.
                compositeSource.prepareChild(childEntry.id, childEntry.source, sourceCaller);
                return;
        }
    }
}
