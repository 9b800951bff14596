/*
 * Runs the photo slideshow editor. A GL renderer draws the slideshow at a given time, and a
 * main-thread Handler advances that time in 40 ms ticks while playing. currentIndex and
 * slideOffset hold the shared position: onTick moves them, seekTo and restartPlayback set them,
 * and showTime turns them into milliseconds for the time bar and the renderer. The transition and
 * filter lists change the renderer and the data container. Picked photos and music come back
 * through onActivityResult, and exportVideo packs the current state into a bundle for the render
 * screen.
 */
package apps.maxx.multimedia.photovideomaker.ui.slide_show_v2;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ImageSelectAdapter;
import app.adapters.LookupAdapter;
import app.adapters.TransitionAdapter;
import app.editor.MultiActionClickListener;
import app.editor.SwitchClickListener;
import app.media.MediaKind;
import app.render.ImageSlideRenderer;
import app.slides.ImageSlideDataContainer;
import app.storage.StorageConfig;
import app.tasks.ViewTaskRunnable;
import app.theme.ThemeData;
import app.transition.GsTransition;
import app.transition.type.GsTransitionData;
import app.video.ActivityTaskRunnable;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.VideoControllerView;
import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.select_music.SelectMusicActivity;

import editor.EditorBaseActivity;

import java.util.ArrayList;

import model.MusicReturnData;

import kotlin.Unit;

/**
 * The photo slideshow editor: the preview with play/pause and its time bar, the slide list (tap to
 * jump, + to add photos through the picker), the transitions, the filters, the music and the export.
 */
public final class ImageSlideShowActivity extends EditorBaseActivity {
    /**
     * Intent extra that carries photo paths, both into this screen and back from the picker.
     */
    public static final String EXTRA_IMAGE_PICKED_LIST = "Image picked list";
    public static final int REQUEST_ADD_IMAGES = 1003;
    public static final int REQUEST_MUSIC = 1004;
    /** The "action" of ProcessVideoActivity that renders a photo slideshow. */
    public static final int ACTION_RENDER_SLIDES = 1001;
    /**
     * Step of the preview clock, 25 ticks per second.
     */
    private static final int TICK_MS = 40;

    public ImageSlideRenderer mImageSlideRenderer;
    public ImageSlideDataContainer mImageSlideDataContainer;
    public final ImageSelectAdapter imageAdapter = new ImageSelectAdapter();
    public TransitionAdapter transitionAdapter;
    public LookupAdapter lookupAdapter;
    /**
     * Set while added photos are being processed; restartPlayback clears it.
     */
    public boolean locked;
    /**
     * Set when playback runs past the last slide; cleared by seekTo and restartPlayback.
     */
    public boolean pendingReset;
    public boolean slideShowPlaying;
    public int currentIndex;
    /** Time into the current slide (ms). */
    public int slideOffset;
    /**
     * Starts with the first transition type.
     */
    public GsTransition gsTransition = GsTransition.of(GsTransitionData.values()[0]);
    public ThemeData themeData;
    public MusicReturnData music;
    public float musicVolume = 1f;
    /**
     * Fixed size passed to the export as videoSize.
     */
    public int videoSize = 720;
    private GLSurfaceView glSurfaceView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and drop a pending tick.
     */
    private final Runnable tick = this::onTick;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_image_slide_show;
    }

    @Override
    public void setupViews() {
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_IMAGE_PICKED_LIST);
        String theme = getIntent().getStringExtra("themeFileName");
        // A theme name maps to a cached video named after it; with no theme, a "none" theme with
        // an empty path is used.
        themeData = theme == null ? new ThemeData("none", "") : new ThemeData(theme, StorageConfig.cacheDir + "/" + theme + ".mp4");
        mImageSlideDataContainer = new ImageSlideDataContainer();
        mImageSlideDataContainer.items.addAll(paths);
        mImageSlideDataContainer.refresh();

        mImageSlideRenderer = new ImageSlideRenderer(mImageSlideDataContainer, gsTransition);
        glSurfaceView = (GLSurfaceView) findCachedView(R.id.glSurfaceView);
        // The GLES version must be set before setRenderer, and the render mode after it.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(mImageSlideRenderer);
        // Frames are drawn only on request, so every change to the time, the transition or the
        // filter below calls requestRender.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        imageAdapter.replaceItems(paths);
        // Tapping a slide moves the preview to that slide's start.
        imageAdapter.onSelectListener = position -> {
            seekTo(position);
            // The adapters' callbacks are Kotlin functions, so each must return Unit.
            return Unit.INSTANCE;
        };
        setupList(R.id.imageListView, imageAdapter);
        transitionAdapter = new TransitionAdapter(item -> {
            gsTransition = item.gsTransition;
            mImageSlideRenderer.setTransition(gsTransition);
            glSurfaceView.requestRender();
            return Unit.INSTANCE;
        });
        // Highlights the transition already in use.
        transitionAdapter.selectTransition(gsTransition);
        setupList(R.id.transitionListView, transitionAdapter);
        lookupAdapter = new LookupAdapter(type -> {
            mImageSlideDataContainer.setLookupType(type);
            glSurfaceView.requestRender();
            return Unit.INSTANCE;
        });
        setupList(R.id.lookupListView, lookupAdapter);

        ((VideoControllerView) findCachedView(R.id.videoControllerView)).setMaxDuration(mImageSlideDataContainer.getTotalDuration());
        findCachedView(R.id.buttonPlayAndPause).setOnClickListener(new MultiActionClickListener(this, 4));
        findCachedView(R.id.buttonAddPhoto).setOnClickListener(new SwitchClickListener(this, 4));
        findCachedView(R.id.buttonMusic).setOnClickListener(v -> startActivityForResult(new Intent(this, SelectMusicActivity.class), REQUEST_MUSIC));
        findCachedView(R.id.buttonExport).setOnClickListener(v -> exportVideo());
        // Playback starts as soon as the screen is set up.
        playSlideShow();
    }

    private void setupList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) findCachedView(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    public void playSlideShow() {
        slideShowPlaying = true;
        ((ImageView) findCachedView(R.id.buttonPlayAndPause)).setImageResource(android.R.drawable.ic_media_pause);
        // Dropping any pending tick first keeps a single tick loop, so pressing play twice cannot
        // double the speed.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        showTime();
    }

    public void pauseSlideShow() {
        slideShowPlaying = false;
        ((ImageView) findCachedView(R.id.buttonPlayAndPause)).setImageResource(android.R.drawable.ic_media_play);
        handler.removeCallbacks(tick);
    }

    /** From the first slide, playing; unlocks the play button. */
    public void restartPlayback() {
        currentIndex = 0;
        slideOffset = 0;
        pendingReset = false;
        locked = false;
        playSlideShow();
    }

    /** Shows a slide from its start; keeps playing or paused as it was. */
    public void seekTo(int index) {
        currentIndex = index;
        slideOffset = 0;
        pendingReset = false;
        showTime();
    }

    /** One step of playback: at the end, stops and rewinds on the next play. */
    private void onTick() {
        // A slot is one slide plus its transition. With 3000 + 1000 the slot is 4000 ms: after 100
        // ticks slideOffset reaches 4000, wraps to 0 and the next slide starts.
        int slot = mImageSlideDataContainer.slideDuration + mImageSlideDataContainer.transitionDuration;
        slideOffset += TICK_MS;
        if (slideOffset >= slot) {
            slideOffset -= slot;
            currentIndex++;
        }
        // Past the last slide, the position is pinned to the end (index equal to the slide count,
        // offset 0) and shown once. The loop then stops without posting another tick.
        if (currentIndex >= mImageSlideDataContainer.items.size()) {
            currentIndex = mImageSlideDataContainer.items.size();
            slideOffset = 0;
            pendingReset = true;
            showTime();
            pauseSlideShow();
            return;
        }
        showTime();
        // The tick reposts itself only while slides remain.
        handler.postDelayed(tick, TICK_MS);
    }

    private void showTime() {
        // For example, a 4000 ms slot at index 2 with an offset of 600 gives 8600 ms.
        int time = currentIndex * (mImageSlideDataContainer.slideDuration + mImageSlideDataContainer.transitionDuration) + slideOffset;
        ((VideoControllerView) findCachedView(R.id.videoControllerView)).setCurrentDuration(time);
        mImageSlideRenderer.setTime(time);
        glSurfaceView.requestRender();
    }

    /** The "add photos" button: the picker returns the new photos (request code 1003). */
    public void openImagePicker() {
        // Paused so the preview does not keep running behind the picker.
        pauseSlideShow();
        Intent intent = new Intent(this, PickMediaActivity.class);
        intent.putExtra(PickMediaActivity.EXTRA_MEDIA_KIND, MediaKind.PHOTO);
        intent.putExtra(PickMediaActivity.EXTRA_REQUEST_CODE, REQUEST_ADD_IMAGES);
        startActivityForResult(intent, REQUEST_ADD_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or music screen changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADD_IMAGES) {
            // The picked photos are appended after the current ones, and the whole list goes to
            // the worker task.
            ArrayList<String> paths = new ArrayList<>(mImageSlideDataContainer.items);
            paths.addAll(data.getStringArrayListExtra(EXTRA_IMAGE_PICKED_LIST));
            // locked stays set, and the preview stays paused, until restartPlayback clears it.
            locked = true;
            pauseSlideShow();
            showLoading();
            new Thread(new ViewTaskRunnable(1, this, paths)).start();
        } else if (requestCode == REQUEST_MUSIC) {
            onMusicPicked(data);
        }
    }

    /** Keeps the chosen music for the export; its chosen part plays at musicVolume under the whole video. */
    private void onMusicPicked(Intent data) {
        // The music screen's result is read from its "bundle" extra under this key and replaces
        // any earlier pick.
        music = (MusicReturnData) data.getBundleExtra("bundle").getSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY");
    }

    /** Opens the render screen with everything VideoRenderTask takes. */
    public void exportVideo() {
        pauseSlideShow();
        showLoading();
        Bundle bundle = new Bundle();
        // A new list is put in the bundle, so later changes to the container's list do not alter
        // the one being exported.
        bundle.putSerializable("imageSlideDataList", new ArrayList<>(mImageSlideDataContainer.slideDataList));
        // This editor adds no stickers, so the sticker list is always empty.
        bundle.putSerializable("stickerAddedList", new ArrayList<>());
        bundle.putSerializable("themeData", themeData);
        bundle.putInt("slideDuration", mImageSlideDataContainer.slideDuration);
        bundle.putFloat("musicVolume", musicVolume);
        bundle.putInt("videoSize", videoSize);
        bundle.putSerializable("gsTransition", gsTransition);
        Intent intent = new Intent(this, ProcessVideoActivity.class);
        // This action makes ProcessVideoActivity render a photo slideshow.
        intent.putExtra("action", ACTION_RENDER_SLIDES);
        // The music's chosen part is cut on a worker thread, while the loading shows.
        new Thread(() -> {
            // The render screen is opened only after the music path is put in the bundle, and it
            // is opened on the UI thread.
            bundle.putString("musicPath", ProcessVideoActivity.musicPartOf(this, music));
            intent.putExtra("bundle", bundle);
            runOnUiThread(new ActivityTaskRunnable(this, intent));
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The GL thread is paused with the activity, and the preview clock is stopped if it was
        // running.
        glSurfaceView.onPause();
        if (slideShowPlaying) {
            pauseSlideShow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the GL surface resumes; the slideshow stays paused until play is pressed.
        glSurfaceView.onResume();
    }
}
