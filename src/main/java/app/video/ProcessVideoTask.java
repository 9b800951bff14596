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

/**
 * When invoked, packs the editing settings into an Intent for ProcessVideoActivity and starts it
 * on the UI thread through DeferredActionRunnable case 0.
 */
public final class ProcessVideoTask extends Lambda implements Function0 {
    public final VideoSlideActivity activity;
    public final String musicPath;
    public final float musicVolume;
    public final ArrayList<StickerData> stickers;
    public final int videoQuality;
    public final int videoSlideOutRatio;

    public ProcessVideoTask(VideoSlideActivity videoSlideActivity, ArrayList<StickerData> arrayList, String str, float f, int i, int i2) {
        super(0);
        this.activity = videoSlideActivity;
        this.stickers = arrayList;
        this.musicPath = str;
        this.musicVolume = f;
        this.videoQuality = i;
        this.videoSlideOutRatio = i2;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent(this.activity, ProcessVideoActivity.class);
        VideoSlideActivity videoSlideActivity = this.activity;
        ArrayList<StickerData> arrayList = this.stickers;
        String str = this.musicPath;
        float f = this.musicVolume;
        int i = this.videoQuality;
        int i2 = this.videoSlideOutRatio;
        Bundle bundle = new Bundle();
        bundle.putSerializable("stickerDataList", arrayList);
        bundle.putString("musicPath", str);
        bundle.putFloat("musicVolume", f);
        // videoVolume is read from the activity when invoke() runs, not captured at construction like
        // the other values.
        bundle.putFloat("videoVolume", videoSlideActivity.videoVolume);
        bundle.putInt("videoQuality", i);
        bundle.putInt("videoSlideOutRatio", i2);
        // The cast is needed because putSerializable requires a Serializable, and ArrayList is
        // one.
        bundle.putSerializable("VideoInSlideData", (ArrayList) videoSlideActivity.videoSlideItems);
        intent.putExtra("bundle", bundle);
        intent.putExtra("action", ProcessVideoActivity.ACTION_VIDEO_SLIDE);
        // Posted to the UI thread because case 0 hides loading, starts the activity and sets
        // isNextScreenOpened.
        this.activity.runOnUiThread(new DeferredActionRunnable(this.activity, intent, 0));
        return Unit.INSTANCE;
    }
}
