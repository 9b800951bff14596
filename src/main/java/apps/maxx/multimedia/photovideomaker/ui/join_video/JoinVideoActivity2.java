/*
 * Shows the clips picked for joining in a horizontal list, previews them as one ExoPlayer playlist
 * and starts the join on a worker thread. setupViews reads the path list, queues it in the player
 * in that order and starts a worker whose result arrives in onVideosLoaded. onVideosLoaded sets
 * the total, the list and the time strip, then loads thumbnails off the main thread once the strip
 * has a width. A tapped clip seeks the playlist to its index, and the start, pause and restart
 * methods keep isPlaying in step with play-when-ready. stopPlayer releases and nulls the player,
 * after which the playback methods only change flags.
 */
package apps.maxx.multimedia.photovideomaker.ui.join_video;

import android.os.Bundle;
import android.view.TextureView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;

import app.adapters.VideoListAdapter;
import app.editor.ClickRouter;
import app.editor.DelayedActionTask;
import app.tasks2.DispatchTask;
import app.textedit.VideoListThumbnailsTask;
import app.textedit.ViewRefreshObserver;

import editor.EditorBaseActivity;

import java.util.ArrayList;

import kotlin.Unit;

import model.VideoItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The join screen: the picked clips (Bundle "videoPathList" under "bundle") with their thumbnails
 * and total time, a preview that plays them one after another, and Join, which hands them to the
 * process screen.
 */
public class JoinVideoActivity2 extends EditorBaseActivity {
    /**
     * Replaced only when the bundle holds the list; otherwise it stays empty, and the player and
     * DispatchTask get no clips.
     */
    public ArrayList<String> videoPathList = new ArrayList<>();
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public final ArrayList<VideoItem> videoItems = new ArrayList<>();
    public final VideoListAdapter videoListAdapter = new VideoListAdapter();
    public SimpleExoPlayer player;
    public boolean isPlaying;
    public boolean isPlaybackEnded;
    public boolean isProcessStarted;
    /**
     * Total length of all clips in milliseconds, as the label's division by 1000 shows.
     */
    public int totalDuration;
    // Fields of the screen's earlier version (JoinVideoActivity), still used by its listeners
    public boolean isPaused;
    public boolean isJoining;
    public Object mVideoSlideRenderer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_join_video;
    }

    @Override
    public void setupViews() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null && bundle.getStringArrayList("videoPathList") != null) {
            this.videoPathList = bundle.getStringArrayList("videoPathList");
        }
        RecyclerView listView = (RecyclerView) findCachedView(R.id.joinVideoListView);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        listView.setAdapter(this.videoListAdapter);
        this.videoListAdapter.onSelected = item -> {
            selectClip(item);
            return Unit.INSTANCE;
        };

        this.player = new SimpleExoPlayer.Builder(this).build();
        // Join releases the player from its worker thread (DelayedActionTask 2)
        this.player.setThrowsWhenUsingWrongThread(false);
        this.player.setVideoTextureView((TextureView) findCachedView(R.id.joinPreviewSurface));
        // Clips are queued in videoPathList order, so playlist index i plays the i-th path.
        for (String path : this.videoPathList) {
            this.player.addMediaItem(MediaItem.fromUri(path));
        }
        this.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Any state other than ENDED clears the flag; reaching the end also clears
                // isPlaying, so it matches the stopped player.
                isPlaybackEnded = state == Player.STATE_ENDED;
                if (isPlaybackEnded) {
                    isPlaying = false;
                }
            }
        });
        // Prepared once, after every clip is queued.
        this.player.prepare();

        findCachedView(R.id.joinPreviewSurface).setOnClickListener(new ClickRouter(this, 4));
        findCachedView(R.id.joinButton).setOnClickListener(v -> {
            // The worker is launched only while isProcessStarted is false, so once it is set,
            // further taps start nothing.
            if (!this.isProcessStarted) {
                new Thread(new DelayedActionTask(this, 2)).start();
            }
        });
        new Thread(new DispatchTask(1, this, this.videoPathList)).start();
    }

    /** The durations are read (DispatchTask 1): shows the total, the list and the strip. */
    public void onVideosLoaded(int totalDuration) {
        this.totalDuration = totalDuration;
        ((TextView) findCachedView(R.id.totalDurationLabel)).setText(util.Utils.formatDuration(totalDuration / 1000));
        this.videoListAdapter.setItems(this.videoItems);
        CropVideoTimeView timeView = (CropVideoTimeView) findCachedView(R.id.joinTimeView);
        timeView.setRange(totalDuration, 0, totalDuration);
        // Posted so that the strip has been laid out and getWidth gives its measured width, which
        // the thumbnail task is built with.
        timeView.post(() -> {
            ViewRefreshObserver observer = new ViewRefreshObserver(timeView);
            // Takes a copy of selectedPaths, so later changes to the list don't reach the running
            // task.
            VideoListThumbnailsTask task = new VideoListThumbnailsTask(timeView.getWidth(), timeView, new ArrayList<>(this.selectedPaths));
            // The thumbnails are built on an IO thread and delivered to the observer on the main
            // thread.
            Observable.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        });
    }

    /** A tapped clip plays in the preview from its start. */
    public void selectClip(VideoItem item) {
        // The position in videoItems is used as the playlist index, so videoItems must keep
        // videoPathList's order; an item not in the list is only highlighted.
        int index = this.videoItems.indexOf(item);
        this.videoListAdapter.selectById(item.getId());
        if (this.player != null && index >= 0) {
            this.player.seekTo(index, 0);
            startPlayback();
        }
    }

    public void startPlayback() {
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }
        this.isPlaying = true;
    }

    public void pausePlayback() {
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
        this.isPlaying = false;
    }

    public void restartPlayback() {
        // Clears the ended flag and rewinds to the first clip's start before playing.
        this.isPlaybackEnded = false;
        if (this.player != null) {
            this.player.seekTo(0, 0);
        }
        startPlayback();
    }

    public void stopPlayer() {
        this.isPlaying = false;
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the player and its position; only onDestroy releases it.
        pausePlayback();
    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        super.onDestroy();
    }
}
