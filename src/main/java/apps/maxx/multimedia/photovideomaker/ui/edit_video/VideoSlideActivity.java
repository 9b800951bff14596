/*
 * Video slideshow editor built on BaseToolsEditActivity. setupViews creates an ExoPlayer on the
 * square preview, wires the tool buttons and starts ActivityTaskRunnable off the main thread with
 * the launching intent. onVideoListChanged turns videoSlideItems into clipDurations, the numbered
 * clip strip and the player's playlist. Playback treats the clips as one timeline: clipDurations
 * and positionOffset convert between a player window with a local position and a slideshow time,
 * in seekVideo, updatePositionOffset and updatePosition. Added clips and music return through
 * onActivityResult, and export draws stickers and texts to PNG files before a worker runs
 * ProcessVideoTask.
 */
package apps.maxx.multimedia.photovideomaker.ui.edit_video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.adapters.EffectAdapter;
import app.editor.BaseToolsEditActivity;
import app.editor.DelayedActionTask;
import app.editor.FlagResetTimer;
import app.effect.EffectType;
import app.media.MediaKind;
import app.textedit.EditTextView;
import app.textedit.StickerView;
import app.textedit.VideoListThumbnailsTask;
import app.util.ScreenUtil;
import app.video.ActivityTaskRunnable;
import app.video.PlaybackProgressTimer;
import app.video.ProcessVideoTask;
import app.video.SlideEndTimer;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;
import apps.maxx.multimedia.photovideomaker.custom_view.VideoControllerView;
import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity;
import apps.maxx.multimedia.photovideomaker.ui.select_music.SelectMusicActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.ClipItem;
import model.MusicReturnData;
import model.StickerData;
import model.TextItem;
import model.VideoSlideItem;

/**
 * The video slideshow editor: the picked clips ("Video picked list") play one after another in the
 * preview; each clip may get an effect; stickers, texts and music go on top; Export hands it all to
 * ProcessVideoActivity.
 */
public class VideoSlideActivity extends BaseToolsEditActivity {
    /**
     * Request codes told apart in onActivityResult.
     */
    public static final int REQUEST_ADD_VIDEO = 1005;
    public static final int REQUEST_MUSIC = 1006;
    /**
     * Tool ids passed to showToolPanel; onActivityResult compares activeTool with TOOL_MUSIC.
     */
    public static final int TOOL_EFFECT = 1;
    public static final int TOOL_MUSIC = 4;

    /**
     * Paths of the clips in the slideshow; an add-video result appends to a copy of it, and
     * loadTimelineThumbnails hands a copy to its worker.
     */
    public final ArrayList<String> mVideoPathList = new ArrayList<>();
    public final MutableLiveData<ArrayList<String>> videoPathsData = new MutableLiveData<>();
    public final ArrayList<VideoSlideItem> videoSlideItems = new ArrayList<>();
    /**
     * Per-clip lengths in ms, in the same order as videoSlideItems and the player's playlist, so
     * index i is both clip i and player window i.
     */
    public final ArrayList<Integer> clipDurations = new ArrayList<>();
    /**
     * Length of the whole slideshow in ms, shown as the controller's maximum and returned by
     * getVideoDuration.
     */
    public int totalDuration;
    /**
     * Clip whose effect the effect list edits; it may point past the list, which the effect
     * callback and selectClip check.
     */
    public int selectedClipIndex;
    /**
     * Start of the playing clip in ms within the whole slideshow.
     */
    public long positionOffset;
    public long currentPosition;
    public SimpleExoPlayer player;
    /**
     * Cleared by a play-button tap; while it is false, further taps are ignored.
     */
    public boolean isDelayOver = true;
    /**
     * Reset in onResume so export can run again after coming back.
     */
    public boolean isNextScreenOpened;
    /**
     * Volumes from 0 to 1; the video volume goes straight to the player, and the music volume is
     * passed to export.
     */
    public float videoVolume = 1f;
    public float musicVolume = 1f;
    public MusicReturnData musicReturnData;
    public EffectAdapter effectAdapter;
    public PlaybackProgressTimer progressTimer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_slide;
    }

    @Override
    public void setupViews() {
        setToolbarTitle(getString(R.string.app_name));
        addRightAction(R.drawable.ic_export, () -> {
            startExport();
            return Unit.INSTANCE;
        });
        // The preview and the sticker layer are square, like the export (ratio 1).
        findCachedView(R.id.videoArea).getLayoutParams().height = ScreenUtil.getWidth(this);
        this.player = new SimpleExoPlayer.Builder(this).build();
        this.player.setVideoSurfaceView((SurfaceView) findCachedView(R.id.videoView));
        this.player.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                // A new clip has started, so the offset moves to the sum of the earlier clips'
                // lengths.
                updatePositionOffset();
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    // The playlist has ended; the controls are reset and the preview goes back to
                    // time 0, so the next play starts from the beginning.
                    resetVideoControls();
                    seekVideo(0);
                }
            }
        });
        this.progressTimer = new PlaybackProgressTimer(this);
        findCachedView(R.id.videoPlayButton).setOnClickListener(v -> {
            // Taps within a second of the last one are ignored.
            if (this.isDelayOver) {
                this.isDelayOver = false;
                new SlideEndTimer(this).start();
                togglePreview((ImageView) v);
            }
        });
        findCachedView(R.id.toolEffect).setOnClickListener(v -> openEffectTool());
        findCachedView(R.id.toolSticker).setOnClickListener(v -> openStickerTool());
        findCachedView(R.id.toolText).setOnClickListener(v -> openTextTool());
        findCachedView(R.id.toolMusic).setOnClickListener(v -> openMusicTool());
        findCachedView(R.id.toolAddVideo).setOnClickListener(v -> openVideoPicker());
        this.effectAdapter = new EffectAdapter();
        // A picked effect is stored on the selected clip; with an empty list or an index past its
        // end, nothing is set.
        this.effectAdapter.callback = (Function1<EffectType, Unit>) effectType -> {
            if (this.selectedClipIndex < this.videoSlideItems.size()) {
                this.videoSlideItems.get(this.selectedClipIndex).setGsEffectType(effectType);
            }
            return Unit.INSTANCE;
        };
        // The effect panel is the one shown when the editor opens.
        openEffectTool();
        showLoading();
        // The clip list is built from the launching intent off the main thread; the loading view
        // stays until onVideoListChanged hides it.
        new Thread(new ActivityTaskRunnable(0, getIntent(), this)).start();
    }

    /**
     * Stops the preview before the clip list changes; ActivityTaskRunnable calls it off the main
     * thread.
     */
    public void resetPlayback() {
        // ExoPlayer is used from the thread it was created on, so the reset is posted to the main
        // thread.
        runOnUiThread(() -> {
            resetVideoControls();
            this.player.clearMediaItems();
            this.positionOffset = 0;
            this.currentPosition = 0;
        });
    }

    /**
     * Shows the rebuilt clip list: the clip strip, the timeline length and the preview's playlist.
     */
    public void onVideoListChanged() {
        hideLoading();
        // Rebuilt together with the playlist so both keep the same order, with durationOf read
        // once per clip.
        this.clipDurations.clear();
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        for (VideoSlideItem item : this.videoSlideItems) {
            this.clipDurations.add(ProcessVideoActivity.durationOf(item.getPath()));
            mediaItems.add(MediaItem.fromUri(item.getPath()));
        }
        LinearLayout strip = (LinearLayout) findCachedView(R.id.videoClipsContainer);
        strip.removeAllViews();
        for (int i = 0; i < this.videoSlideItems.size(); i++) {
            TextView clipView = new TextView(this);
            clipView.setId(this.videoSlideItems.get(i).getViewId());
            // Labels are 1-based, so the first clip reads "1".
            clipView.setText(String.valueOf(i + 1));
            clipView.setTextColor(0xFFFFFFFF);
            clipView.setPadding(24, 8, 24, 8);
            final int index = i;
            clipView.setOnClickListener(v -> selectClip(index));
            strip.addView(clipView);
        }
        ((VideoControllerView) findCachedView(R.id.videoControllerView)).setMaxDuration(this.totalDuration);
        // setMediaItems replaces the whole playlist, and prepare starts loading it without
        // playing.
        this.player.setMediaItems(mediaItems);
        this.player.setVolume(this.videoVolume);
        this.player.prepare();
        // Keeps the previous selection while it still exists, else takes the last clip: with 3
        // clips, a selected index of 4 becomes 2; an empty list gives 0, which selectClip then
        // handles without effect.
        selectClip(Math.min(this.selectedClipIndex, Math.max(0, this.videoSlideItems.size() - 1)));
    }

    /**
     * Makes a clip the one the effect list sets, and shows its effect.
     */
    public void selectClip(int index) {
        this.selectedClipIndex = index;
        LinearLayout strip = (LinearLayout) findCachedView(R.id.videoClipsContainer);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Purple marks the selected clip; 0 makes the others transparent.
            strip.getChildAt(i).setBackgroundColor(i == index ? 0xFF6A1B9A : 0);
        }
        // Guarded because an empty list still calls this with index 0.
        if (index < this.videoSlideItems.size()) {
            this.effectAdapter.selectEffect(this.videoSlideItems.get(index).getGsEffectType());
        }
    }

    /**
     * The start of the playing clip within the whole slideshow.
     */
    public void updatePositionOffset() {
        long offset = 0;
        // getCurrentWindowIndex is the playlist index of the playing clip.
        int window = this.player.getCurrentWindowIndex();
        // Example: durations 4000, 6000 and 5000 with window 2 give an offset of 10000; the size
        // check stops at the end of the list.
        for (int i = 0; i < window && i < this.clipDurations.size(); i++) {
            offset += this.clipDurations.get(i);
        }
        this.positionOffset = offset;
    }

    /**
     * Follows the preview time: the playing clip is marked, and while playing each sticker and text
     * shows only in its time range.
     */
    public void updatePosition(int timeMs) {
        long start = 0;
        for (int i = 0; i < this.clipDurations.size(); i++) {
            long end = start + this.clipDurations.get(i);
            View clipView = ((LinearLayout) findCachedView(R.id.videoClipsContainer)).getChildAt(i);
            if (clipView != null) {
                // Clip ranges are half-open, so at 4000 ms with durations 4000 and 6000 the second
                // clip is lit and the first dimmed to half alpha.
                clipView.setAlpha(timeMs >= start && timeMs < end ? 1f : 0.5f);
            }
            start = end;
        }
        // While paused, pauseVideo has shown every sticker, so edits can be seen whatever the
        // time.
        if (isVideoPlaying()) {
            showStickersAt(timeMs);
        }
    }

    private void showStickersAt(int timeMs) {
        FrameLayout container = (FrameLayout) findCachedView(R.id.stickerContainer);
        // Sticker views are looked up by the item's view id; items without a view in the container
        // are passed over.
        for (Object object : this.stickerAdapter.mItemList) {
            ClipItem item = (ClipItem) object;
            View view = container.findViewById(item.getViewId());
            if (view != null) {
                view.setVisibility(timeMs >= item.getStartTimeMilSec() && timeMs <= item.getEndTimeMilSec() ? View.VISIBLE : View.INVISIBLE);
            }
        }
        for (Object object : this.textStickerAdapter.mItemList) {
            TextItem item = (TextItem) object;
            // Unlike clip ranges, both ends of a sticker's range count, so at exactly its end time
            // it is still shown.
            item.getTextView().setVisibility(timeMs >= item.getStartTimeMilSec() && timeMs <= item.getEndTimeMilSec() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int getVideoDuration() {
        return this.totalDuration;
    }

    @Override
    public boolean isVideoPlaying() {
        return this.player != null && this.player.getPlayWhenReady();
    }

    @Override
    public void playVideo() {
        // With no clips there is nothing to play.
        if (this.player == null || this.videoSlideItems.isEmpty()) {
            return;
        }
        this.player.setPlayWhenReady(true);
        ((ImageView) findCachedView(R.id.videoPlayButton)).setImageResource(R.drawable.ic_pause);
        // The progress timer runs only while playing; pauseVideo cancels it.
        this.progressTimer.start();
    }

    @Override
    public void pauseVideo() {
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
        }
        FrameLayout container = (FrameLayout) findCachedView(R.id.stickerContainer);
        // Every child of the sticker layer is made visible again, undoing the time filter of
        // showStickersAt.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the preview to a time of the whole slideshow.
     */
    @Override
    public void seekVideo(int timeMs) {
        long start = 0;
        for (int i = 0; i < this.clipDurations.size(); i++) {
            long end = start + this.clipDurations.get(i);
            // The last clip also takes times past the total, with the position counted from its
            // start. Example: with durations 4000 and 6000, time 5000 gives window 1 at 1000 ms
            // with offset 4000. With no clips the loop does not run and nothing moves.
            if (timeMs < end || i == this.clipDurations.size() - 1) {
                this.player.seekTo(i, Math.max(0, timeMs - start));
                this.positionOffset = start;
                this.currentPosition = timeMs;
                ((VideoControllerView) findCachedView(R.id.videoControllerView)).setCurrentDuration(timeMs);
                return;
            }
            start = end;
        }
    }

    @Override
    public void loadTimelineThumbnails(CropVideoTimeView cropView) {
        int width = cropView.getWidth();
        // Thumbnails are made once per view, and not before the view is wider than its two
        // paddings.
        if (cropView.thumbnailBitmap != null || width <= 2 * cropView.padding) {
            return;
        }
        // The path list is copied so later changes to mVideoPathList do not reach the running
        // task.
        VideoListThumbnailsTask task = new VideoListThumbnailsTask(width, cropView, new ArrayList<>(this.mVideoPathList));
        new Thread(() -> {
            try {
                task.call();
            } catch (Exception e) {
                // the strip stays without frames
            }
            // postInvalidate asks for a redraw from the worker thread, whether or not frames were
            // made.
            cropView.postInvalidate();
        }).start();
    }

    public void openEffectTool() {
        RecyclerView listView = (RecyclerView) View.inflate(this, R.layout.layout_effect_tools, null);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(this.effectAdapter);
        // The tool id lets activeTool tell which panel is open.
        showToolPanel(TOOL_EFFECT, listView);
    }

    public void openMusicTool() {
        View panel = View.inflate(this, R.layout.layout_music_tools, null);
        panel.findViewById(R.id.buttonSelectMusic).setOnClickListener(v -> openMusicPicker());
        if (this.musicReturnData != null) {
            ((TextView) panel.findViewById(R.id.selectedMusicLabel)).setText(new File(this.musicReturnData.getAudioFilePath()).getName());
        }
        SeekBar videoVolumeBar = panel.findViewById(R.id.videoVolumeSeekBar);
        // Volumes of 0..1 become bar positions, so 0.5 shows as 50.
        videoVolumeBar.setProgress((int) (this.videoVolume * 100));
        videoVolumeBar.setOnSeekBarChangeListener(new VolumeListener(this, false));
        SeekBar musicVolumeBar = panel.findViewById(R.id.musicVolumeSeekBar);
        musicVolumeBar.setProgress((int) (this.musicVolume * 100));
        musicVolumeBar.setOnSeekBarChangeListener(new VolumeListener(this, true));
        showToolPanel(TOOL_MUSIC, panel);
    }

    /**
     * The video and music volume bars.
     */
    public static final class VolumeListener implements SeekBar.OnSeekBarChangeListener {
        public final VideoSlideActivity activity;
        /**
         * True for the music bar, false for the video bar.
         */
        public final boolean music;

        public VolumeListener(VideoSlideActivity activity, boolean music) {
            this.activity = activity;
            this.music = music;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (this.music) {
                // Only stored here; the music volume is passed on in startExport.
                this.activity.musicVolume = progress / 100f;
            } else {
                this.activity.videoVolume = progress / 100f;
                // The video volume is heard at once in the preview.
                this.activity.player.setVolume(this.activity.videoVolume);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Opens Select Music; FlagResetTimer lets the button work again after a second.
     */
    public void openMusicPicker() {
        if (!this.musicPickerEnabled) {
            return;
        }
        // Cleared before anything else so a quick second tap returns early.
        this.musicPickerEnabled = false;
        new FlagResetTimer(this).start();
        // The preview stops before leaving the screen.
        resetVideoControls();
        startActivityForResult(new Intent(this, SelectMusicActivity.class), REQUEST_MUSIC);
    }

    public void openVideoPicker() {
        resetVideoControls();
        Intent intent = new Intent(this, PickMediaActivity.class);
        intent.putExtra(PickMediaActivity.EXTRA_MEDIA_KIND, MediaKind.VIDEO);
        intent.putExtra(PickMediaActivity.EXTRA_PICK_MODE, 1);
        // The request code is also sent as an extra, besides being used for the result.
        intent.putExtra(PickMediaActivity.EXTRA_REQUEST_CODE, REQUEST_ADD_VIDEO);
        startActivityForResult(intent, REQUEST_ADD_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and empty results change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADD_VIDEO) {
            // The picked videos come after the clips already in the slideshow.
            ArrayList<String> paths = new ArrayList<>(this.mVideoPathList);
            ArrayList<String> picked = data.getStringArrayListExtra("Video picked list");
            if (picked != null) {
                paths.addAll(picked);
            }
            // A new intent under the same key as the launching one lets ActivityTaskRunnable
            // rebuild the whole list from it.
            Intent intent = new Intent();
            intent.putStringArrayListExtra("Video picked list", paths);
            showLoading();
            new Thread(new ActivityTaskRunnable(0, intent, this)).start();
        } else if (requestCode == REQUEST_MUSIC) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                this.musicReturnData = (MusicReturnData) bundle.getSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY");
                // An open music panel is rebuilt so its label shows the new file; any other open
                // panel is left alone.
                if (this.activeTool == TOOL_MUSIC) {
                    openMusicTool();
                }
            }
        }
    }

    /**
     * Each sticker and text becomes a PNG the size of the sticker layer with it drawn at its place.
     */
    public ArrayList<StickerData> buildStickerDataList() {
        // The edit state of stickers and texts is cleared first, so the views are drawn outside
        // their editing state.
        clearStickerEditState();
        clearTextStickerEdit();
        FrameLayout container = (FrameLayout) findCachedView(R.id.stickerContainer);
        // At least 1 px, since Bitmap.createBitmap rejects a zero width or height.
        int width = Math.max(1, container.getWidth());
        int height = Math.max(1, container.getHeight());
        File folder = new File(getCacheDir(), "stickers");
        folder.mkdirs();
        ArrayList<StickerData> stickers = new ArrayList<>();
        // Only StickerView and EditTextView children with a matching item are exported; the child
        // index names the file, so the numbers in the names can have gaps.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            int start;
            int end;
            if (view instanceof StickerView) {
                ClipItem item = findClipItem(view.getId());
                if (item == null) {
                    continue;
                }
                start = item.getStartTimeMilSec();
                end = item.getEndTimeMilSec();
            } else if (view instanceof EditTextView) {
                TextItem item = findTextItem((EditTextView) view);
                if (item == null) {
                    continue;
                }
                start = item.getStartTimeMilSec();
                end = item.getEndTimeMilSec();
            } else {
                continue;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Translating by the view's left and top draws it at its place within a bitmap the
            // size of the whole layer, so the PNG can be laid over the full frame.
            canvas.translate(view.getLeft(), view.getTop());
            view.draw(canvas);
            // Each export writes the same names into the same cache folder, overwriting the older
            // files.
            File file = new File(folder, "sticker_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // A sticker whose file cannot be written is left out of the export.
                continue;
            }
            stickers.add(new StickerData(file.getAbsolutePath(), start, end));
        }
        return stickers;
    }

    private ClipItem findClipItem(int viewId) {
        for (Object item : this.stickerAdapter.mItemList) {
            if (((ClipItem) item).getViewId() == viewId) {
                return (ClipItem) item;
            }
        }
        return null;
    }

    /**
     * Export: the settings go to ProcessVideoActivity (action 1003) from a worker thread.
     */
    public void startExport() {
        // With no clips, or once the next screen has been opened, nothing happens.
        if (this.videoSlideItems.isEmpty() || this.isNextScreenOpened) {
            return;
        }
        resetVideoControls();
        showLoading();
        // Built on the main thread, since it draws views, before the worker starts.
        ArrayList<StickerData> stickers = buildStickerDataList();
        // The music's chosen part is cut on the worker thread, while the loading shows.
        new Thread(() -> new ProcessVideoTask(this, stickers, ProcessVideoActivity.musicPartOf(this, this.musicReturnData), this.musicVolume, 1, 1).invoke()).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets export run again after coming back from the next screen.
        this.isNextScreenOpened = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        resetVideoControls();
    }

    /**
     * Leaving asks first; the screen then closes through DelayedActionTask 1.
     */
    @Override
    public void onBackPressed() {
        // While the text editor or another panel is open, back goes to the base class instead of
        // the discard question.
        if (this.textEditor != null || ((ViewGroup) findCachedView(R.id.otherLayoutContainer)).getChildCount() > 0) {
            super.onBackPressed();
            return;
        }
        showConfirmDialog(getString(R.string.do_you_want_to_discard_video), () -> {
            resetVideoControls();
            // The close is posted to the main thread through DelayedActionTask with action 1.
            runOnUiThread(new DelayedActionTask(this, 1));
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
        }
        if (this.player != null) {
            // Released and set to null, so isVideoPlaying and pauseVideo find no player
            // afterwards.
            this.player.release();
            this.player = null;
        }
    }
}
