/*
 * Tests the photo slideshow editor end to end under Robolectric with native graphics. Each editor
 * is reached by starting Home, feeding generated images to a real picker and building the editor
 * from the intent that the picker's Next starts. The export helpers tap a transition and then
 * Export, and return the process-screen intent. The render tests build ProcessVideoActivity from
 * that intent and poll until it starts the share screen or finishes. The music test runs the
 * ffmpeg and ffprobe command-line tools, which must be on the PATH.
 */
package apps.maxx.multimedia.photovideomaker.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaKind;
import app.models.StickerAdded;
import app.selection.SelectableTransition;
import app.slides.SlideData;
import app.storage.StorageConfig;
import app.theme.ThemeData;
import app.transition.GsTransition;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.RenderingProgressBar;
import apps.maxx.multimedia.photovideomaker.custom_view.VideoControllerView;
import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;
import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import info.MediaInfo;
import model.ImageItem;
import model.MediaItem;
import model.MusicReturnData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The photo slideshow editor, opened as the picker's Next opens it, and its render on the process screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSlideshowTest {
    /**
     * A new folder for each test, holding the generated photos, the sine-tone song and the sticker
     * file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Slides, total time and slide list from the picked paths; a tap on a slide shows its start.
    @Test
    public void slidesFromPickedPaths() throws Exception {
        List<String> paths = images(3);
        ImageSlideShowActivity editor = openEditor(paths);
        assertEquals(paths, editor.mImageSlideDataContainer.items);
        assertEquals(3, editor.mImageSlideDataContainer.slideDataList.size());
        assertEquals(paths.get(2), editor.mImageSlideDataContainer.slideDataList.get(2).image);
        // Three slides for 12000 ms is 4000 ms per slide.
        assertEquals(12000, editor.mImageSlideDataContainer.getTotalDuration());
        assertEquals(12000, controller(editor).maxDuration);
        assertEquals(3, editor.imageAdapter.getItemCount());
        // Tapping slide index 2 seeks to its start: 2 × 4000 = 8000 ms.
        item(editor, R.id.imageListView, 2).performClick();
        assertEquals(8000, controller(editor).currentDuration);
        assertTrue(((ImageItem) editor.imageAdapter.mItemList.get(2)).isSelect());
    }

    // Play/pause holds the time; at the end playback stops and the next play starts from the first slide.
    @Test
    public void playPauseAndResetAtTheEnd() throws Exception {
        // Two slides make an 8000 ms show.
        ImageSlideShowActivity editor = openEditor(images(2));
        View play = editor.findViewById(R.id.buttonPlayAndPause);
        // Playback starts on its own; 1 s of looper time must move it past 500 ms.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(editor.slideShowPlaying);
        long played = controller(editor).currentDuration;
        assertTrue(played > 500);
        play.performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(editor.slideShowPlaying);
        // After another second while paused, the position has not moved.
        assertEquals(played, controller(editor).currentDuration);
        play.performClick();
        // Steps 40 ms at a time, at most 400 steps (16 s), until the end of the show sets
        // pendingReset.
        for (int i = 0; i < 400 && !editor.pendingReset; i++) {
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
        }
        assertTrue(editor.pendingReset);
        assertFalse(editor.slideShowPlaying);
        // Playback stops at the very end, 8000 ms.
        assertEquals(8000, controller(editor).currentDuration);
        // Play after the end restarts from slide 0 and clears pendingReset instead of resuming at
        // 8000.
        play.performClick();
        assertTrue(editor.slideShowPlaying);
        assertEquals(0, editor.currentIndex);
        assertFalse(editor.pendingReset);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // 200 ms after the restart the position lies in (0, 200].
        assertTrue(controller(editor).currentDuration > 0 && controller(editor).currentDuration <= 200);
    }

    // A tapped transition becomes the only selected one; a tapped filter goes to every slide.
    @Test
    public void transitionAndFilterSelected() throws Exception {
        ImageSlideShowActivity editor = openEditor(images(2));
        // Transition index 2 is wipe_up; the export helpers tap index 1, which gives wipe_left.
        item(editor, R.id.transitionListView, 2).performClick();
        GsTransition chosen = ((SelectableTransition) editor.transitionAdapter.mItemList.get(2)).gsTransition;
        assertEquals("wipe_up", editor.gsTransition.name);
        assertEquals(chosen, editor.gsTransition);
        // Exactly one row is selected: the tapped one.
        for (Object row : editor.transitionAdapter.mItemList) {
            assertEquals(row == editor.transitionAdapter.mItemList.get(2), ((SelectableTransition) row).selected);
        }
        // Filter position 3 is MONO and is applied to every slide's lutName.
        item(editor, R.id.lookupListView, 3).performClick();
        assertEquals(3, editor.lookupAdapter.selectedPosition);
        for (SlideData slide : editor.mImageSlideDataContainer.slideDataList) {
            assertEquals("MONO", slide.lutName);
        }
    }

    // Photos from the picker (request 1003) are appended; play is locked until the slides are rebuilt.
    @Test
    public void photosAddedThroughThePicker() throws Exception {
        List<String> first = images(2);
        ImageSlideShowActivity editor = openEditor(first);
        editor.findViewById(R.id.buttonAddPhoto).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The add-photo picker is started for a result with request code 1003.
        assertEquals(1003, request.requestCode);
        // A cancelled result leaves the lock off and the list as it was.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(editor.locked);
        assertEquals(first, editor.mImageSlideDataContainer.items);
        List<String> added = images(2);
        // The same request intent goes to a real picker with two more images; here its Next
        // finishes with a result instead of starting the editor.
        PickMediaActivity picker = pick(request.intent, added);
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and data back to the editor.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(editor.locked);
        // A play tap while locked must not start playback.
        editor.findViewById(R.id.buttonPlayAndPause).performClick();
        assertFalse(editor.slideShowPlaying);
        waitFor(() -> !editor.locked);
        List<String> all = new ArrayList<>(first);
        all.addAll(added);
        assertEquals(all, editor.mImageSlideDataContainer.items);
        assertEquals(4, editor.mImageSlideDataContainer.slideDataList.size());
        assertEquals(4, editor.imageAdapter.getItemCount());
        // Four slides × 4000 ms.
        assertEquals(16000, controller(editor).maxDuration);
        // Once rebuilt, the editor plays again from slide 0.
        assertTrue(editor.slideShowPlaying);
        assertEquals(0, editor.currentIndex);
    }

    // Export opens the process screen (action 1001) with what VideoRenderTask takes.
    @Test
    public void exportStartsTheProcessScreen() throws Exception {
        List<String> paths = images(3);
        // export taps transition 1 first, so the bundle carries wipe_left.
        Intent intent = export(paths);
        assertEquals(ProcessVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1001, intent.getIntExtra("action", 0));
        Bundle bundle = intent.getBundleExtra("bundle");
        ArrayList<?> slides = (ArrayList<?>) bundle.getSerializable("imageSlideDataList");
        assertEquals(3, slides.size());
        assertEquals(paths.get(1), ((SlideData) slides.get(1)).image);
        // No theme was chosen, so the theme data is named none.
        assertEquals("none", ((ThemeData) bundle.getSerializable("themeData")).name);
        assertEquals(0, ((ArrayList<?>) bundle.getSerializable("stickerAddedList")).size());
        assertEquals(3000, bundle.getInt("slideDuration"));
        // With no music chosen, musicPath is empty and the volume is 1.
        assertEquals("", bundle.getString("musicPath"));
        assertEquals(1f, bundle.getFloat("musicVolume"), 0f);
        assertEquals(720, bundle.getInt("videoSize"));
        assertEquals("wipe_left", ((GsTransition) bundle.getSerializable("gsTransition")).name);
    }

    // Music chosen from 1 s to 3 s on Select Music: the render gets that part of the song.
    @Test
    public void chosenMusicPartReachesTheRender() throws Exception {
        File song = tmp.newFile("song.m4a");
        // Generates a 5 s sine tone into song.m4a; ffmpeg must exit with code 0.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=5", song.getPath()).start().waitFor());
        ImageSlideShowActivity editor = openEditor(images(2));
        editor.findViewById(R.id.buttonMusic).performClick();
        Intent request = shadowOf(editor).getNextStartedActivity();
        Bundle music = new Bundle();
        // The probe below expects the exported part to last 2.0 s, within 0.1 s.
        music.putSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY", new MusicReturnData(song.getPath(), 1000, 2000));
        // Delivered as RESULT_OK with the music data inside the bundle extra.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("bundle", music));
        // Exporting this same editor keeps the chosen music, so musicPath names the cut part.
        String part = export(editor).getBundleExtra("bundle").getString("musicPath");
        // ffprobe prints only the container duration in seconds.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", part).start();
        assertEquals(2.0, Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim()), 0.1);
    }

    // The render reaches its output path at 100% and opens the share screen.
    @Test
    public void renderRunsToTheShareScreen() throws Exception {
        Intent intent = export(images(2));
        // setup() starts the render; the loop below waits for it to start the share screen.
        ProcessVideoActivity process = Robolectric.buildActivity(ProcessVideoActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(process).peekNextStartedActivity() != null);
        Intent share = shadowOf(process).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(process.outputPath, share.getStringExtra("videoPath"));
        assertTrue(new File(process.outputPath).isFile());
        assertEquals(100f, ((RenderingProgressBar) process.findViewById(R.id.progressBar)).getProgress(), 0f);
        assertTrue(process.isFinishing());
    }

    // One slide renders to the share screen too; a sticker that is no image fails the render: told, and the screen closes.
    @Test
    public void singleSlideAndFailedRender() throws Exception {
        Intent intent = export(images(2));
        Bundle bundle = intent.getBundleExtra("bundle");
        // Keeps only the first slide, to test a one-slide render.
        bundle.putSerializable("imageSlideDataList", new ArrayList<>(((ArrayList<?>) bundle.getSerializable("imageSlideDataList")).subList(0, 1)));
        // The edited bundle is put back on the same intent.
        ProcessVideoActivity single = Robolectric.buildActivity(ProcessVideoActivity.class, intent.putExtra("bundle", bundle)).setup().get();
        waitFor(() -> shadowOf(single).peekNextStartedActivity() != null);
        assertEquals(ShareVideoActivity.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(single.outputPath).isFile());
        ArrayList<StickerAdded> stickers = new ArrayList<>();
        // An empty file named sticker.png, which cannot decode as an image.
        stickers.add(new StickerAdded(tmp.newFile("sticker.png").getPath(), 0, 1000));
        bundle.putSerializable("stickerAddedList", stickers);
        // The same one-slide bundle, now with the sticker added.
        ProcessVideoActivity failed = Robolectric.buildActivity(ProcessVideoActivity.class, intent.putExtra("bundle", bundle)).setup().get();
        // Finishing without starting the share screen marks the failed render.
        waitFor(failed::isFinishing);
        assertEquals(failed.getString(R.string.render_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(failed).peekNextStartedActivity());
    }

    // A theme chosen before the picker reaches the export and the render with its overlay.
    @Test
    public void themeFromHomeIsRenderedOverTheSlides() throws Exception {
        // No file is written here; the shadow retriever only reports a 1000 ms duration for this
        // path.
        String theme = new File(StorageConfig.cacheDir, "beach.mp4").getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(theme, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        // beach is passed to openPicker as the theme file name.
        Intent intent = export(images(2), "beach");
        ThemeData themeData = (ThemeData) intent.getBundleExtra("bundle").getSerializable("themeData");
        assertEquals("beach", themeData.name);
        // The video path is the cache directory plus the theme name plus .mp4.
        assertEquals(theme, themeData.videoPath);
        ProcessVideoActivity process = Robolectric.buildActivity(ProcessVideoActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(process).peekNextStartedActivity() != null);
        assertEquals(100f, ((RenderingProgressBar) process.findViewById(R.id.progressBar)).getProgress(), 0f);
        assertTrue(new File(process.outputPath).isFile());
    }

    private Intent export(List<String> paths) throws Exception {
        return export(paths, "");
    }

    /**
     * Opens an editor, taps transition 1 (wipe_left) and exports.
     */
    private Intent export(List<String> paths, String theme) throws Exception {
        ImageSlideShowActivity editor = openEditor(paths, theme);
        item(editor, R.id.transitionListView, 1).performClick();
        return export(editor);
    }

    /**
     * Taps Export and polls until it has started an activity, then takes that intent.
     */
    private Intent export(ImageSlideShowActivity editor) throws Exception {
        editor.findViewById(R.id.buttonExport).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        return shadowOf(editor).getNextStartedActivity();
    }

    private ImageSlideShowActivity openEditor(List<String> paths) {
        return openEditor(paths, "");
    }

    /**
     * An empty theme goes through the Slideshow button; a named theme calls openPicker directly
     * with PHOTO, mode 1 and that name.
     */
    private ImageSlideShowActivity openEditor(List<String> paths, String theme) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        if (theme.isEmpty()) {
            home.findViewById(R.id.buttonSlideshow).performClick();
        } else {
            home.openPicker(MediaKind.PHOTO, 1, theme);
        }
        PickMediaActivity picker = pick(shadowOf(home).getNextStartedActivity(), paths);
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImageSlideShowActivity.class.getName(), intent.getComponent().getClassName());
        ImageSlideShowActivity editor = Robolectric.buildActivity(ImageSlideShowActivity.class, intent).setup().get();
        // Drains the main looper so work posted during setup has run before the test reads the
        // editor.
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /**
     * Adds each path as a PHOTO item and taps Next; the caller reads what Next started or
     * returned.
     */
    private PickMediaActivity pick(Intent intent, List<String> paths) {
        PickMediaActivity picker = Robolectric.buildActivity(PickMediaActivity.class, intent).setup().get();
        for (String path : paths) {
            picker.addPickedItem(new MediaItem(new MediaInfo(0, path, "test", MediaKind.PHOTO, 0)));
        }
        picker.findViewById(R.id.buttonNext).performClick();
        return picker;
    }

    /**
     * Lays the list out at 4000 × 400 px so rows get bound view holders;
     * findViewHolderForAdapterPosition returns null for a row that is not laid out.
     */
    private static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static VideoControllerView controller(Activity activity) {
        return activity.findViewById(R.id.videoControllerView);
    }

    /**
     * Image i is (64 + 16i) × 48 px with a solid colour derived from i. Even indices are saved as
     * PNG and odd ones as JPEG at quality 90. nanoTime in the name keeps repeated calls within one
     * test from colliding.
     */
    private List<String> images(int count) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(64 + i * 16, 48, Bitmap.Config.ARGB_8888);
            // 0xFF000000 sets full alpha, so the fill is opaque.
            new Canvas(bitmap).drawColor(0xFF000000 | (i * 0x3F5A7 + 0x204080));
            File file = tmp.newFile("photo" + System.nanoTime() + (i % 2 == 0 ? ".png" : ".jpg"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(i % 2 == 0 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Runs up to 1000 rounds of draining the main looper and sleeping 10 ms of real time (about 10
     * s), then asserts, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
