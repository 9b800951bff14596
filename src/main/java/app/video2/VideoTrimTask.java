/*
 * Cuts a segment from a video with an ffmpeg stream copy. run builds arguments that seek to the
 * start time, read the input path, limit the length and copy the streams into a new output file,
 * overwriting it if present. It stores the job on the activity and starts it with a progress
 * callback scaled by the segment length and a callback that receives the output path.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import app.files.OutputFiles;
import app.tasks2.FfmpegJob;
import kotlin.jvm.internal.Intrinsics;

public final class VideoTrimTask implements Runnable {

    public final int endTime;
    public final int startTime;
    public final String path;
    public final ProcessVideoActivity activity;

    public VideoTrimTask(int endTime, int startTime, String str, ProcessVideoActivity processVideoActivity) {
        this.endTime = endTime;
        this.startTime = startTime;
        this.path = str;
        this.activity = processVideoActivity;
    }

    @Override
    public final void run() {
        int end = this.endTime;
        int start = this.startTime;
        String str = this.path;
        ProcessVideoActivity processVideoActivity = this.activity;
        Intrinsics.checkNotNullParameter(str, "$path");
        Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
        String outputPath = OutputFiles.newOutputPath();
        // duration is the segment length in milliseconds used for progress; for example, start
        // 2000 and end 5000 give 3000.
        int duration = end - start;
        double startMs = start;
        Intrinsics.checkNotNullParameter(outputPath, "outPut");
        // Times are turned into seconds as text. For example, start 2000 gives "2.0" for -ss, and
        // -t gets (5000 - 2000) / 1000, "3.0", which is the length rather than the end time.
        double millis = 1000;
        (processVideoActivity.ffmpegJob = new FfmpegJob(new String[]{"-y", "-ss", String.valueOf(startMs / millis), "-i", str, "-t", String.valueOf((end - startMs) / millis), "-c", "copy", outputPath}))
                .start(new IntProgressCallback(processVideoActivity, duration), new UiStringAction(processVideoActivity, outputPath));
    }
}
