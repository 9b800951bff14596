/*
 * Does the same rename as FileRenameAction but reports the result through MultiTaskRunnable kind
 * 0, which calls onRenderFinished on the UI thread. File.renameTo reports failure by returning
 * false, so a failed move still ends the render, using the original path.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import java.io.File;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileRenameAndNotify extends Lambda implements Function0 {
    public final String sourcePath;
    public final ProcessVideoActivity activity;
    public final String targetPath;

    public FileRenameAndNotify(ProcessVideoActivity processVideoActivity, String str, String str2) {
        super(0);
        this.sourcePath = str;
        this.activity = processVideoActivity;
        this.targetPath = str2;
    }

    @Override
    public final Object invoke() {
        // When the move fails, the file is where it was, and that path is the one told.
        String finalPath = new File(this.sourcePath).renameTo(new File(this.targetPath)) ? this.targetPath : this.sourcePath;
        ProcessVideoActivity processVideoActivity = this.activity;
        // Kind 0 of MultiTaskRunnable expects exactly this pair: the activity and a non-null path
        // string.
        processVideoActivity.runOnUiThread(new MultiTaskRunnable(0, processVideoActivity, finalPath));
        return Unit.INSTANCE;
    }
}
