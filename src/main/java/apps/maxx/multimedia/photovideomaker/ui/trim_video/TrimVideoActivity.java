/*
 * Previews a video in ExoPlayer and lets the time strip set trimStart and trimEnd in milliseconds,
 * starting from the whole video. While a handle is dragged, only the range and the label change;
 * releasing the start handle seeks the player there. A progress timer and a finish timer start in
 * setupViews, and EndHandler returns a finished playback to trimStart, paused. saveTrim hands the
 * path and range to the process screen. onDestroy cancels the progress timer and sets player to
 * null, and the null checks in the other methods depend on that.
 */
package apps.maxx.multimedia.photovideomaker.ui.trim_video;

import android.app.Activity;
import android.content.Intent;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import app.editor.ToolbarClickListener;
import app.textedit.ToolClickListener;
import app.textedit.VideoThumbnailsTask;
import app.textedit.ViewRefreshObserver;
import app.trim.TrimFinishTimer;
import app.trim.TrimPlayerListener;
import app.trim.TrimProgressTimer;

import editor.EditorBaseActivity;

import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The trim screen: plays the video, keeps playback inside the range chosen on the time strip
 * (trimStart to trimEnd, in ms) and saves that range through the process screen.
 */
public class TrimVideoActivity extends EditorBaseActivity {
    /**
     * Entry point for opening this screen with a video path.
     */
    public static final Companion Companion = new Companion();

    public String videoPath;
    public SimpleExoPlayer player;
    public int trimStart;
    public int trimEnd;
    /**
     * Video length in ms from durationOf; the range starts as 0 to this value.
     */
    public int duration;
    public boolean delayElapsed;
    public PlayButton playButton;
    public EndHandler endHandler;
    public TrimProgressTimer progressTimer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trim_video;
    }

    @Override
    public void setupViews() {
        this.videoPath = getIntent().getStringExtra("path");
        this.duration = ProcessVideoActivity.durationOf(this.videoPath);
        this.trimStart = 0;
        this.trimEnd = this.duration;
        this.playButton = new PlayButton((ImageView) findCachedView(R.id.playPauseButton));
        this.endHandler = new EndHandler();

        this.player = new SimpleExoPlayer.Builder(this).build();
        this.player.setVideoTextureView((TextureView) findCachedView(R.id.trimVideoSurface));
        this.player.addListener(new TrimPlayerListener(this));
        this.player.setMediaItem(MediaItem.fromUri(this.videoPath));
        // Prepared at once but not started, so nothing plays until play is asked for.
        this.player.prepare();

        findCachedView(R.id.playPauseButton).setOnClickListener(new ToolClickListener(this, 5));
        findCachedView(R.id.trimVideoSurface).setOnClickListener(new ToolbarClickListener(this, 4));
        findCachedView(R.id.saveButton).setOnClickListener(v -> saveTrim());

        CropVideoTimeView timeView = (CropVideoTimeView) findCachedView(R.id.cropVideoTimeView);
        // The strip gets the length and the initial range, so its handles start at both ends.
        timeView.setRange(this.duration, this.trimStart, this.trimEnd);
        timeView.callback = new CropVideoTimeView.CropTimeCallback() {
            @Override
            public void onStartTimeChanged(float time) {
                // While the start handle moves, only the value and the label change; the seek
                // waits for the release.
                trimStart = (int) time;
                updatePlaybackPosition();
            }

            @Override
            public void onEndTimeChanged(float time) {
                trimEnd = (int) time;
                updatePlaybackPosition();
            }

            @Override
            public void onEndTimeChangeFinished(float time) {
                trimEnd = (int) time;
                updatePlaybackPosition();
            }

            @Override
            public void onStartTimeChangeFinished(float time) {
                trimStart = (int) time;
                if (player != null) {
                    // Releasing the start handle jumps playback to the new start; the end handle
                    // does no seek.
                    player.seekTo(trimStart);
                }
                updatePlaybackPosition();
            }
        };
        // Posted so that getWidth is read after the view is laid out; the thumbnails are made for
        // that width.
        timeView.post(() -> loadThumbnails(timeView));

        this.progressTimer = new TrimProgressTimer(this);
        this.progressTimer.start();
        new TrimFinishTimer(this).start();
        updatePlaybackPosition();
    }

    /** Draws the strip of frames off the main thread, then redraws the view. */
    private void loadThumbnails(CropVideoTimeView timeView) {
        ViewRefreshObserver observer = new ViewRefreshObserver(timeView);
        VideoThumbnailsTask task = new VideoThumbnailsTask(timeView.getWidth(), timeView, this.videoPath);
        // The frames are made on an IO thread, and the observer receives them on the main thread.
        Observable.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /** The range and the playback position, shown under the strip. */
    public void updatePlaybackPosition() {
        // With no player, the position shows as 0.
        long position = this.player != null ? this.player.getCurrentPosition() : 0;
        ((TextView) findCachedView(R.id.trimTimeLabel)).setText(String.format(Locale.US, "%s / %s - %s",
                formatMs(position), formatMs(this.trimStart), formatMs(this.trimEnd)));
    }

    /**
     * Truncates to whole seconds before formatting, so 65999 ms gives 65.
     */
    private static String formatMs(long ms) {
        return util.Utils.formatDuration((int) (ms / 1000));
    }

    /** Save: the process screen cuts the range out of the video, then shows the result. */
    public void saveTrim() {
        if (this.player != null) {
            // The preview is paused before the process screen opens.
            this.player.setPlayWhenReady(false);
        }
        Intent intent = new Intent(this, ProcessVideoActivity.class);
        // The range is passed as startTime and endTime, both in ms.
        intent.putExtra("action", ProcessVideoActivity.ACTION_TRIM);
        intent.putExtra("path", this.videoPath);
        intent.putExtra("startTime", this.trimStart);
        intent.putExtra("endTime", this.trimEnd);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and the player released and set to null before super, so later
        // calls that check player skip it.
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
        }
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        super.onDestroy();
    }

    /** The play/pause button: shows pause while the player plays. */
    public static final class PlayButton {
        public final ImageView view;
        /**
         * Tracks which icon is shown.
         */
        public boolean playing;

        public PlayButton(ImageView view) {
            this.view = view;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
            this.view.setImageResource(playing ? R.drawable.ic_process_pause : R.drawable.ic_process_play);
        }
    }

    /** The end of the video: back to the start of the range, paused. */
    public final class EndHandler {
        /**
         * Reads the outer activity's current player and trimStart; with no player it does nothing.
         */
        public void handleEnd() {
            if (player != null) {
                player.setPlayWhenReady(false);
                player.seekTo(trimStart);
            }
        }
    }

    public static final class Companion {
        /**
         * Opens the trim screen with the file path as the "path" extra.
         */
        public void launch(Activity activity, String path) {
            Intent intent = new Intent(activity, TrimVideoActivity.class);
            intent.putExtra("path", path);
            activity.startActivity(intent);
        }
    }
}
