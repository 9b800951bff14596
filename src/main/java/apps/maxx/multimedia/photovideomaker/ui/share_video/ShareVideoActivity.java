/*
 * Plays a finished video in a loop and offers share buttons. Companion.launch passes the path and
 * two flags as intent extras. setupViews reads them, builds an ExoPlayer on the surface view and
 * wires the buttons to shared click listeners by numeric code. It then starts a background task,
 * and startPlayer loads the file into the player. The player lives from setupViews until onDestroy
 * releases it.
 */
package apps.maxx.multimedia.photovideomaker.ui.share_video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceView;


import app.editor.MiscClickListener;
import app.editor.MultiActionClickListener;
import app.editor.MultiClickListener;
import app.editor.ToolbarClickListener;
import app.textedit.ToolClickListener;
import app.util.ShareUtils;
import app.video2.BackgroundTaskRunnable;

import apps.maxx.multimedia.photovideomaker.R;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import editor.EditorBaseActivity;

import java.io.File;

/**
 * Plays a made video and shares it, to one app (Facebook, Instagram, YouTube) or through the
 * system chooser. The video is loaded half a second after the screen opens.
 */
public final class ShareVideoActivity extends EditorBaseActivity {
    public static final Companion Companion = new Companion();
    public final ShareUtils shareUtils = ShareUtils.INSTANCE;
    public SimpleExoPlayer player;
    public String videoPath;

    /**
     * Entry point for opening this screen from another activity with the video path and flags as
     * extras.
     */
    public static final class Companion {
        // isNewVideo: the video has just been made, so the screen says it was saved
        public final void launch(Activity activity, String path, boolean isNewVideo, boolean isFromHome) {
            Intent intent = new Intent(activity, ShareVideoActivity.class);
            intent.putExtra("videoPath", path);
            intent.putExtra("isNewVideo", isNewVideo);
            intent.putExtra("isFromHome", isFromHome);
            activity.startActivity(intent);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_share_video;
    }

    @Override
    public final void setupViews() {
        this.videoPath = getIntent().getStringExtra("videoPath");
        setToolbarTitle(getString(R.string.share_video));
        if (getIntent().getBooleanExtra("isNewVideo", false)) {
            showToast(getString(R.string.video_saved_to_my_studio));
        }
        this.player = new SimpleExoPlayer.Builder(this).build();
        this.player.setVideoSurfaceView((SurfaceView) findCachedView(R.id.videoView));
        // Repeats the video until the screen is left.
        this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The play button and the video surface use the same listener code, so tapping the picture
        // does what the button does.
        findCachedView(R.id.buttonPlayAndPause).setOnClickListener(new MultiClickListener(4, this));
        findCachedView(R.id.videoView).setOnClickListener(new MultiClickListener(4, this));
        findCachedView(R.id.shareFacebook).setOnClickListener(new ToolClickListener(this, 4));
        findCachedView(R.id.shareInstagram).setOnClickListener(new MiscClickListener(3, this));
        findCachedView(R.id.shareYoutube).setOnClickListener(new MultiActionClickListener(this, 3));
        findCachedView(R.id.shareMore).setOnClickListener(new ToolbarClickListener(this, 3));
        // The player is built above before this thread starts, so startPlayer has a player to load
        // into.
        new Thread(new BackgroundTaskRunnable(1, this)).start();
    }

    // Loads the video into the player and starts it
    public final void startPlayer() {
        // The path is taken as a local file and turned into a file URI.
        this.player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(this.videoPath))));
        this.player.prepare();
        // Playback starts as soon as the player is ready.
        this.player.setPlayWhenReady(true);
    }

    public final void shareToSystem(String path) {
        shareFile(path);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses; the loaded video stays in the player.
        this.player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requires setupViews to have run, as the player is created there.
        this.player.release();
    }
}
