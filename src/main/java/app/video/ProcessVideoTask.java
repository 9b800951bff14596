/*
 * Builds the Intent that starts ProcessVideoActivity with action ACTION_VIDEO_SLIDE. It packs the
 * stickers, music path and volume, quality and slide-out ratio captured at construction, plus the
 * activity's current slide items, into one Bundle under "bundle". It then posts a
 * DeferredActionRunnable with id 0 to the UI thread, which hides loading, starts that Intent and
 * sets isNextScreenOpened, and returns Unit.
 */
package app.video;

import android.content.Intent;
import android.os.Bundle;

import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import model.StickerData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProcessVideoTask extends Lambda implements Function0 {
    public final VideoSlideActivity activity;
    public final String musicPath;
    public final float musicVolume;
    public final ArrayList<StickerData> stickers;
    public final int videoQuality;
    public final int videoSlideOutRatio;

    public ProcessVideoTask(VideoSlideActivity videoSlideActivity, ArrayList<StickerData> stickers, String musicPath, float musicVolume, int videoQuality, int videoSlideOutRatio) {
        // The 0 passed to Lambda is the arity, matching Function0's invoke() with no arguments.
        super(0);
        this.activity = videoSlideActivity;
        this.stickers = stickers;
        this.musicPath = musicPath;
        this.musicVolume = musicVolume;
        this.videoQuality = videoQuality;
        this.videoSlideOutRatio = videoSlideOutRatio;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent(this.activity, ProcessVideoActivity.class);
        VideoSlideActivity videoSlideActivity = this.activity;
        Bundle bundle = new Bundle();
        bundle.putSerializable("stickerDataList", this.stickers);
        bundle.putString("musicPath", this.musicPath);
        bundle.putFloat("musicVolume", this.musicVolume);
        // videoVolume is read from the activity when invoke() runs, not captured at construction like
        // the other values.
        bundle.putFloat("videoVolume", videoSlideActivity.videoVolume);
        bundle.putInt("videoQuality", this.videoQuality);
        bundle.putInt("videoSlideOutRatio", this.videoSlideOutRatio);
        // Like videoVolume, the slide item list is read from the activity at invoke time, so items
        // changed before invoke() are included.
        bundle.putSerializable("VideoInSlideData", videoSlideActivity.videoSlideItems);
        intent.putExtra("bundle", bundle);
        intent.putExtra("action", ProcessVideoActivity.ACTION_VIDEO_SLIDE);
        // Hiding loading and starting the screen are handed to runOnUiThread, which runs them on
        // the UI thread whichever thread calls invoke().
        this.activity.runOnUiThread(new DeferredActionRunnable(this.activity, intent, 0));
        return Unit.INSTANCE;
    }
}
