package apps.maxx.multimedia.photovideomaker.ui.process_video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.RenderingProgressBar;

import app.files.OutputFiles;
import app.tasks2.FfmpegJob;
import app.textedit.ToolClickListener;
import app.video.DispatchRunnable;
import app.video2.BackgroundTaskRunnable;
import app.video2.DoubleProgressUpdater;
import app.video2.FileRenameAction;
import app.video2.FileRenameAndNotify;
import app.video2.ProgressRangeCallback;
import app.video2.ScaledProgressUpdater;
import app.video2.VideoClickListener;
import app.video2.VideoMergeAction;
import app.video2.VideoRenderTask;
import app.video2.VideoTrimTask;
import app.worker.TaskRunner;

import editor.EditorBaseActivity;

import model.MusicReturnData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The rendering screen: does the job its caller hands it (extra "action": 1001 the photo slideshow,
 * 1002 join "joinVideoList", 1003 the video slideshow's "bundle", 1004 trim "path" from "startTime"
 * to "endTime" ms), shows the progress on progressBar and then opens the share screen with the
 * result. Cancel asks first, then stops the job and closes the screen.
 */
public class ProcessVideoActivity extends EditorBaseActivity {
    public static final int ACTION_SLIDESHOW = 1001;
    public static final int ACTION_JOIN = 1002;
    public static final int ACTION_VIDEO_SLIDE = 1003;
    public static final int ACTION_TRIM = 1004;

    public boolean isCancelled;
    public TaskRunner taskRunner;
    public FfmpegJob ffmpegJob;
    public float segmentDuration;
    public float elapsedDuration;
    public float totalDuration;
    public String outputPath;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_process_video;
    }

    @Override
    public void setupViews() {
        findCachedView(R.id.processOverlay).setOnClickListener(new VideoClickListener());
        findCachedView(R.id.cancelButton).setOnClickListener(new ToolClickListener(this, 3));
        this.taskRunner = new TaskRunner();
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        switch (intent.getIntExtra("action", ACTION_SLIDESHOW)) {
            case ACTION_JOIN:
                joinVideos(intent.getStringArrayListExtra("joinVideoList"));
                return;
            case ACTION_VIDEO_SLIDE:
                this.taskRunner.submit(Executors.callable(new VideoSlideExport(this, bundle)));
                return;
            case ACTION_TRIM:
                this.taskRunner.submit(Executors.callable(new VideoTrimTask(intent.getIntExtra("endTime", 0), intent.getIntExtra("startTime", 0), intent.getStringExtra("path"), this)));
                return;
            default:
                this.taskRunner.submit(new VideoRenderTask((ArrayList) bundle.getSerializable("imageSlideDataList"),
                        (ArrayList) bundle.getSerializable("stickerAddedList"), (app.theme.ThemeData) bundle.getSerializable("themeData"),
                        bundle.getInt("slideDuration"), bundle.getString("musicPath", ""), bundle.getFloat("musicVolume", 1f),
                        bundle.getInt("videoSize", 720), (app.transition.GsTransition) bundle.getSerializable("gsTransition"), this));
        }
    }

    @Override
    public void onBackPressed() {
        findCachedView(R.id.cancelButton).performClick();
    }

    /** The job wrote its video to path: the bar is full and the path is the screen's result. */
    public void handleOutput(String path) {
        this.outputPath = path;
        ((RenderingProgressBar) findCachedView(R.id.progressBar)).setProgress(100f);
    }

    /** A finished video at its final path: shown, then the share screen opens. */
    public void showResult(String finalPath) {
        new DispatchRunnable(1, this, finalPath).run();
    }

    public void onRenderFinished(String finalPath) {
        showResult(finalPath);
    }

    /** Puts two clips of the same format one after the other into out, without re-encoding. */
    public String[] buildMergeCommand(String first, String second, String out) {
        File list = new File(out + ".txt");
        try (FileWriter writer = new FileWriter(list)) {
            writer.write("file '" + first.replace("'", "'\\''") + "'\nfile '" + second.replace("'", "'\\''") + "'\n");
        } catch (IOException e) {
            return new String[]{"-version"};
        }
        return new String[]{"-f", "concat", "-safe", "0", "-i", list.getAbsolutePath(), "-c", "copy", out};
    }

    public static int durationOf(String path) {
        String duration = metadataOf(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration == null ? 0 : Integer.parseInt(duration);
    }

    /**
     * The part of the song chosen on Select Music, [startOffset, startOffset + length), as a file in
     * the cache; the song itself when it is used whole, and "" for no music.
     */
    public static String musicPartOf(Context context, MusicReturnData music) {
        if (music == null) {
            return "";
        }
        String path = music.getAudioFilePath();
        if (music.getStartOffset() == 0 && music.getLength() >= durationOf(path)) {
            return path;
        }
        String part = new File(context.getCacheDir(), "music_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        new FfmpegJob(new String[]{"-ss", String.valueOf(music.getStartOffset() / 1000.0), "-t", String.valueOf(music.getLength() / 1000.0),
                "-i", path, "-vn", "-c:a", "aac", part}).execute(() -> Unit.INSTANCE);
        return part;
    }

    /** One metadata value of a media file, or null when it can't be read. */
    public static String metadataOf(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Join: each clip is first brought to one format (720p, 30 fps, stereo AAC; the first 80% of
     * the bar, segment by segment), then the parts are put end to end (80-90%), and the result moves
     * to a new output path.
     */
    private void joinVideos(ArrayList<String> paths) {
        for (String path : paths) {
            this.totalDuration += durationOf(path);
        }
        this.taskRunner.submit(Executors.callable(() -> {
            try {
                joinParts(paths);
            } catch (InterruptedException e) {
                // cancelled
            }
        }));
    }

    private void joinParts(ArrayList<String> paths) throws InterruptedException {
        File work = new File(getCacheDir(), "join_" + System.currentTimeMillis());
        work.mkdirs();
        ArrayList<String> parts = new ArrayList<>();
        for (int i = 0; i < paths.size() && !this.isCancelled; i++) {
            String part = new File(work, "part" + i + ".mp4").getAbsolutePath();
            this.segmentDuration = durationOf(paths.get(i));
            if (!runJob(normalizeCommand(paths.get(i), part, false))) {
                // A clip without sound gets a silent track, so that every part has one.
                runJob(normalizeCommand(paths.get(i), part, true));
            }
            // The updates posted for this clip are drawn with its figures before they change.
            CountDownLatch drawn = new CountDownLatch(1);
            runOnUiThread(drawn::countDown);
            drawn.await();
            this.elapsedDuration += this.segmentDuration;
            parts.add(part);
        }
        if (this.isCancelled || parts.isEmpty()) {
            return;
        }
        ProgressRangeCallback mergeProgress = new ProgressRangeCallback(this);
        String merged = parts.get(0);
        for (int i = 1; i < parts.size() - 1; i++) {
            String out = new File(work, "merged" + i + ".mp4").getAbsolutePath();
            new FfmpegJob(buildMergeCommand(merged, parts.get(i), out)).execute(() -> Unit.INSTANCE);
            merged = out;
            mergeProgress.invoke(100f * i / (parts.size() - 1));
        }
        runOnUiThread(new BackgroundTaskRunnable(0, this));
        if (parts.size() == 1) {
            new FileRenameAction(this, merged, OutputFiles.newOutputPath()).invoke();
        } else {
            new VideoMergeAction(this, merged, parts.get(parts.size() - 1), new File(work, "merged.mp4").getAbsolutePath(), OutputFiles.newOutputPath()).invoke();
        }
    }

    private static String[] normalizeCommand(String in, String out, boolean silent) {
        String video = "scale=1280:720:force_original_aspect_ratio=decrease,pad=1280:720:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=30,format=yuv420p";
        if (silent) {
            return new String[]{"-i", in, "-f", "lavfi", "-i", "anullsrc=channel_layout=stereo:sample_rate=44100", "-vf", video,
                    "-map", "0:v:0", "-map", "1:a:0", "-shortest", "-c:v", "libx264", "-preset", "veryfast", "-c:a", "aac", "-ar", "44100", "-ac", "2", out};
        }
        return new String[]{"-i", in, "-vf", video, "-map", "0:v:0", "-map", "0:a:0",
                "-c:v", "libx264", "-preset", "veryfast", "-c:a", "aac", "-ar", "44100", "-ac", "2", out};
    }

    /** Runs one segment's command with its progress on the bar; false when it ended without output. */
    private boolean runJob(String[] command) throws InterruptedException {
        return runJob(command, time -> {
            runOnUiThread(new ScaledProgressUpdater(this, Math.min(1.0, ((Number) time).doubleValue() / Math.max(1f, this.segmentDuration))));
            return Unit.INSTANCE;
        });
    }

    /** Runs command as this screen's ffmpegJob, handing onTime its progress; false when it ended without output. */
    boolean runJob(String[] command, Function1<Object, Unit> onTime) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        this.ffmpegJob = new FfmpegJob(command);
        this.ffmpegJob.start(onTime, () -> {
            done.countDown();
            return Unit.INSTANCE;
        });
        done.await();
        File out = new File(command[command.length - 1]);
        return out.isFile() && out.length() > 0;
    }

    /**
     * The video slideshow's export (action 1003), from the editor's bundle: the clips in order, each
     * with its colour effect, brought to the chosen quality and frame ratio; the stickers over their
     * time ranges; the clips' sound at videoVolume mixed with the music at musicVolume. Progress is
     * the share of the total time written; the file then moves to a new output path.
     */
    public static final class VideoSlideExport implements Runnable {
        public final ProcessVideoActivity activity;
        public final Bundle bundle;

        public VideoSlideExport(ProcessVideoActivity activity, Bundle bundle) {
            this.activity = activity;
            this.bundle = bundle;
        }

        @Override
        public void run() {
            ProcessVideoActivity activity = this.activity;
            String out = new File(activity.getCacheDir(), "slide_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
            activity.totalDuration = VideoSlideCommand.totalDuration(this.bundle);
            try {
                if (!exportOnce(VideoSlideCommand.build(this.bundle, out, true), 80.0) && !activity.isCancelled) {
                    // Clips without sound of their own
                    exportOnce(VideoSlideCommand.build(this.bundle, out, false), 80.0);
                }
                if (VideoSlideCommand.hasMusic(this.bundle) && !activity.isCancelled) {
                    String mixed = out.replace(".mp4", "_music.mp4");
                    if (exportOnce(VideoSlideCommand.buildMusicMix(this.bundle, out, mixed), -1)) {
                        out = mixed;
                    }
                }
            } catch (InterruptedException e) {
                return;
            }
            if (!activity.isCancelled) {
                new FileRenameAndNotify(activity, out, OutputFiles.newOutputPath()).invoke();
            }
        }

        /** Runs one pass; its progress fills the bar up to upTo percent, or 80-90 for upTo -1. */
        private boolean exportOnce(String[] command, double upTo) throws InterruptedException {
            ProcessVideoActivity activity = this.activity;
            ProgressRangeCallback mixProgress = new ProgressRangeCallback(activity);
            return activity.runJob(command, time -> {
                double share = Math.min(1.0, ((Number) time).doubleValue() / Math.max(1f, activity.totalDuration));
                if (upTo < 0) {
                    mixProgress.invoke((float) (share * 100));
                } else {
                    activity.runOnUiThread(new DoubleProgressUpdater(activity, share * upTo));
                }
                return Unit.INSTANCE;
            });
        }
    }
}
