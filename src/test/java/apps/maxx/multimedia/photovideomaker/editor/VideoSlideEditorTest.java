/*
 * Robolectric tests of the video slideshow editor. Each clip is an empty file whose duration is
 * registered with ShadowMediaMetadataRetriever. open starts the editor with the clip paths and
 * pumps the main looper until every clip has a slide item and a duration. The tests then drive the
 * screen only through clicks and synthetic touches, checking total time, per-clip effects, the
 * preview timer, adding videos, stickers and texts, and the export bundle. SelectMusicTest reuses
 * the static helpers.
 */
package apps.maxx.multimedia.photovideomaker.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.media.MediaMetadataRetriever;
import android.os.*;
import android.view.*;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.effect.EffectType;
import app.textedit.*;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;
import apps.maxx.multimedia.photovideomaker.custom_view.VideoControllerView;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** The video slideshow editor, started as the picker's Next (pickMode 1) starts it, with its sticker and text tools. */
@RunWith(RobolectricTestRunner.class)
public class VideoSlideEditorTest {
    @Test
    public void clipsAndTotalTime() throws Exception {
        VideoSlideActivity editor = open(clip("a", 2000), clip("b", 1500));
        // 2000 + 1500 = 3500 ms; the controller's maxDuration has to match that total.
        assertEquals(3500, editor.totalDuration);
        // The LiveData value must be a list equal to mVideoPathList.
        assertEquals(editor.mVideoPathList, editor.videoPathsData.getValue());
        assertEquals(3500, ((VideoControllerView) editor.findViewById(R.id.videoControllerView)).maxDuration);
        // The time labels are light on the editor's dark background
        assertTrue(Color.luminance(((android.widget.TextView) ((ViewGroup) editor.findViewById(R.id.videoControllerView)).getChildAt(0)).getCurrentTextColor()) > 0.5f);
        // Back does not leave at once; it shows a dialog, and only that dialog's yes button
        // finishes the screen.
        editor.onBackPressed();
        idle();
        assertFalse(editor.isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void effectSetOnClipIsKeptWhenListChanges() throws Exception {
        VideoSlideActivity editor = open(clip("a", 2000), clip("b", 1500));
        // Effect rows follow EffectType ordinal order, so the ordinal picks the matching row; with
        // no clip tapped yet, SEPIA must land on the first clip.
        click(row((RecyclerView) editor.activeToolView, EffectType.SEPIA.ordinal()));
        // Tapping the second clip in the strip makes it the target of the next effect.
        click(((ViewGroup) editor.findViewById(R.id.videoClipsContainer)).getChildAt(1));
        click(row((RecyclerView) editor.activeToolView, EffectType.INVERT.ordinal()));
        // Adding a clip rebuilds the list; the earlier effects must survive, and the new clip gets
        // NONE.
        addVideos(editor, clip("c", 1000));
        List<EffectType> effects = new ArrayList<>();
        editor.videoSlideItems.forEach(item -> effects.add(item.getGsEffectType()));
        assertEquals(Arrays.asList(EffectType.SEPIA, EffectType.INVERT, EffectType.NONE), effects);
    }

    @Test
    public void previewTimerMovesController() throws Exception {
        VideoSlideActivity editor = open(clip("a", 2000), clip("b", 1500));
        ViewGroup clips = editor.findViewById(R.id.videoClipsContainer);
        // 2500 ms is past the first clip's 2000 ms, so the position falls 500 ms into the second
        // clip.
        editor.seekVideo(2500);
        View play = editor.findViewById(R.id.videoPlayButton);
        click(play);
        assertTrue(editor.isVideoPlaying());
        // The preview starts after a delay; isDelayOver stays false until that delay has passed.
        assertFalse(editor.isDelayOver);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // While playing, the clip that is not under the position is dimmed to half alpha and the
        // current clip stays fully opaque.
        assertEquals(0.5f, clips.getChildAt(0).getAlpha(), 0f);
        assertEquals(1f, clips.getChildAt(1).getAlpha(), 0f);
        assertEquals(editor.currentPosition, ((VideoControllerView) editor.findViewById(R.id.videoControllerView)).currentDuration);
        // A tap before the delay ends keeps the preview playing; after 1000 ms more the delay is
        // over, and a tap then pauses.
        click(play);
        assertTrue(editor.isVideoPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(editor.isDelayOver);
        click(play);
        assertFalse(editor.isVideoPlaying());
    }

    @Test
    public void videosAddedThroughPicker() throws Exception {
        VideoSlideActivity editor = open(clip("a", 2000));
        addVideos(editor, clip("b", 1500), clip("c", 500));
        assertEquals(4000, editor.totalDuration);
        assertEquals(3, ((ViewGroup) editor.findViewById(R.id.videoClipsContainer)).getChildCount());
        click(editor.findViewById(R.id.toolAddVideo));
        // Cancelling the picker must leave the three clips unchanged.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(3, editor.mVideoPathList.size());
    }

    @Test
    public void exportStartsProcessScreenWithBundle() throws Exception {
        VideoSlideActivity editor = open(clip("a", 2000), clip("b", 1500));
        click(editor.findViewById(R.id.toolMusic));
        ((SeekBar) editor.activeToolView.findViewById(R.id.videoVolumeSeekBar)).setProgress(40);
        ((SeekBar) editor.activeToolView.findViewById(R.id.musicVolumeSeekBar)).setProgress(70);
        // Seek bar progress 40 and 70 arrive as volumes 0.4 and 0.7; with no music chosen, the
        // path is an empty string.
        Bundle bundle = export(editor);
        assertTrue(editor.isNextScreenOpened);
        // The bundle holds one serialized entry per clip.
        assertEquals(2, ((List<?>) bundle.getSerializable("VideoInSlideData")).size());
        assertEquals(0.4f, bundle.getFloat("videoVolume"), 0f);
        assertEquals(0.7f, bundle.getFloat("musicVolume"), 0f);
        assertEquals("", bundle.getString("musicPath"));
    }

    @Test
    public void stickerAddedWithRangeRemovedAndCleared() throws Exception {
        VideoSlideActivity editor = open(clip("a", 2000), clip("b", 2000));
        ViewGroup stickers = editor.findViewById(R.id.stickerContainer);
        ClipItem item = addSticker(editor, R.id.collectionView3, 0);
        CropVideoTimeView crop = editor.activeToolView.findViewById(R.id.cropTimeView);
        // End handle from the right edge to the middle: with 4000 ms in all, the end becomes 2000
        // ms.
        drag(crop, crop.getWidth() - crop.padding, crop.getWidth() / 2f);
        // Start handle to a quarter of the track between the paddings: 4000 / 4 = 1000 ms; the
        // asserts allow 1 ms of rounding.
        drag(crop, crop.padding, crop.padding + (crop.getWidth() - 2 * crop.padding) / 4f);
        assertEquals(2000, item.getEndTimeMilSec(), 1);
        assertEquals(1000, item.getStartTimeMilSec(), 1);
        StickerView view = stickers.findViewById(item.getViewId());
        RectF bounds = view.getStickerBounds();
        // A press at the top-left corner of the sticker's bounds must remove both the list item
        // and the view.
        touch(view, MotionEvent.ACTION_DOWN, bounds.left, bounds.top);
        assertTrue(editor.stickerAdapter.mItemList.isEmpty());
        assertNull(view.getParent());
        addSticker(editor, R.id.collectionView5, 1);
        addSticker(editor, R.id.collectionView9, 2);
        // Cancelling and confirming must clear every sticker from the list and from the container.
        click(editor.activeToolView.findViewById(R.id.cancelAddSticker));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes));
        assertTrue(editor.stickerAdapter.mItemList.isEmpty());
        assertEquals(0, stickers.getChildCount());
    }

    @Test
    public void textAddedStyledEditedRemoved() throws Exception {
        VideoSlideActivity editor = open(clip("a", 2000));
        TextItem item = addText(editor, "Hello");
        EditTextView text = item.getTextView();
        // Colour row 3 must give a non-white colour, and the bold button must set Typeface.BOLD.
        assertTrue(text.textColor != 0xFFFFFFFF && text.textStyle == Typeface.BOLD && text.getMainText().equals("Hello"));
        // Tapping an existing text reopens the overlay on that same view.
        click(text);
        TextOverlayView overlay = editor.textEditor;
        assertSame(text, overlay.editText);
        overlay.editText.setText("Bye");
        click(overlay.findViewById(R.id.icStyle));
        click(overlay.findViewById(R.id.textStyleUnderline));
        click(overlay.findViewById(R.id.buttonTextDone));
        // The edit replaces the item in place, so the list still holds one item.
        assertEquals(1, editor.textStickerAdapter.mItemList.size());
        click(text);
        // Done with empty text is refused with a toast and the overlay stays open; back then
        // closes it.
        editor.textEditor.editText.setText("");
        click(editor.textEditor.findViewById(R.id.buttonTextDone));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.type_your_text), ShadowToast.getTextOfLatestToast());
        editor.onBackPressed();
        assertNull(editor.textEditor);
        // The refused empty edit leaves the last saved text, Bye, still underlined.
        assertTrue(text.getMainText().equals("Bye") && (text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertSame(editor.findViewById(R.id.stickerContainer), text.getParent());
        click(editor.activeToolView.findViewById(R.id.buttonDeleteText));
        assertTrue(editor.textStickerAdapter.mItemList.isEmpty());
        assertNull(text.getParent());
    }

    @Test
    public void stickersAndTextsReachExport() throws Exception {
        VideoSlideActivity editor = open(clip("a", 3000));
        View layer = editor.findViewById(R.id.stickerContainer);
        // The sticker layer must be laid out and square.
        assertTrue(layer.getWidth() > 0 && layer.getWidth() == layer.getHeight());
        ClipItem sticker = addSticker(editor, R.id.collectionView1, 0);
        // The sticker keeps its default end of 3000 ms, the full length, and the text keeps its
        // default start of 0.
        sticker.setStartTimeMilSec(500);
        addText(editor, "Hi").setEndTimeMilSec(1200);
        List<?> list = (List<?>) export(editor).getSerializable("stickerDataList");
        assertEquals(2, list.size());
        StickerData first = (StickerData) list.get(0), second = (StickerData) list.get(1);
        // The expected order is sticker then text, each with its own range.
        assertEquals(Arrays.asList(500, 3000, 0, 1200), Arrays.asList(first.getStartOffset(), first.getEndOffset(), second.getStartOffset(), second.getEndOffset()));
        // The sticker image must have been written to a non-empty file.
        assertTrue(new File(first.getStickerPath()).length() > 0);
    }

    /**
     * Switches to the sticker tool only when another tool is active, then picks the item at the
     * given index from the chosen collection. It waits for one more adapter item and returns it;
     * the chooser must have closed, leaving otherLayoutContainer empty.
     */
    private ClipItem addSticker(VideoSlideActivity editor, int collection, int index) {
        if (editor.activeTool != VideoSlideActivity.TOOL_STICKER) {
            click(editor.findViewById(R.id.toolSticker));
        }
        int count = editor.stickerAdapter.mItemList.size();
        click(editor.activeToolView.findViewById(R.id.buttonAddSticker));
        ViewGroup other = editor.findViewById(R.id.otherLayoutContainer);
        StickerChooserView chooser = (StickerChooserView) other.getChildAt(0);
        click(chooser.findViewById(collection));
        click(row(chooser.findViewById(R.id.stickerListView), index));
        waitFor(() -> editor.stickerAdapter.mItemList.size() == count + 1);
        assertEquals(0, other.getChildCount());
        return (ClipItem) editor.stickerAdapter.mItemList.get(count);
    }

    /**
     * Adds text through the overlay with colour row 3 and bold, and returns the newest text item;
     * Done must close the overlay.
     */
    private TextItem addText(VideoSlideActivity editor, String typed) {
        click(editor.findViewById(R.id.toolText));
        click(editor.activeToolView.findViewById(R.id.buttonAddText));
        TextOverlayView overlay = editor.textEditor;
        overlay.editText.setText(typed);
        click(overlay.findViewById(R.id.icColor));
        click(row(overlay.findViewById(R.id.textColorListView), 3));
        click(overlay.findViewById(R.id.icStyle));
        click(overlay.findViewById(R.id.textStyleBold));
        click(overlay.findViewById(R.id.buttonTextDone));
        assertNull(editor.textEditor);
        return (TextItem) editor.textStickerAdapter.mItemList.get(editor.textStickerAdapter.mItemList.size() - 1);
    }

    /**
     * Taps the header's right button and waits for the started intent, which must target
     * ProcessVideoActivity with action 1003, then returns its bundle extra.
     */
    static Bundle export(VideoSlideActivity editor) {
        click(editor.findViewById(R.id.headerView).findViewById(R.id.rightButton));
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ProcessVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1003, intent.getIntExtra("action", 0));
        return intent.getBundleExtra("bundle");
    }

    /**
     * Plays the picker returning paths: it checks both request codes, delivers the paths under the
     * same extra key open uses, and waits until both lists have grown by paths.length.
     */
    private void addVideos(VideoSlideActivity editor, String... paths) {
        click(editor.findViewById(R.id.toolAddVideo));
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(VideoSlideActivity.REQUEST_ADD_VIDEO, request.requestCode);
        assertEquals(1005, request.intent.getIntExtra("requestCode", 0));
        // The target size is taken before delivery, because mVideoPathList grows afterwards.
        int size = editor.mVideoPathList.size() + paths.length;
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("Video picked list", new ArrayList<>(Arrays.asList(paths))));
        waitFor(() -> editor.videoSlideItems.size() == size && editor.clipDurations.size() == size);
    }

    /**
     * Registers the duration as metadata, so the editor reads it without any real video content.
     */
    static String clip(String name, int ms) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".mp4");
        file.createNewFile();
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        return file.getPath();
    }

    static VideoSlideActivity open(String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSlideActivity.class);
        intent.putStringArrayListExtra("Video picked list", new ArrayList<>(Arrays.asList(paths)));
        VideoSlideActivity editor = Robolectric.buildActivity(VideoSlideActivity.class, intent).setup().get();
        // Both the slide items and the durations are filled asynchronously; waiting for only one
        // of them could leave the other short.
        waitFor(() -> editor.videoSlideItems.size() == paths.length && editor.clipDurations.size() == paths.length);
        return editor;
    }

    /**
     * A list that is not laid out yet has width 0, so 1000 px is used instead. Measure, scroll and
     * layout run by hand so that a bound view holder exists for the position.
     */
    static View row(RecyclerView list, int position) {
        int width = list.getWidth() > 0 ? list.getWidth() : 1000;
        int height = list.getHeight() > 0 ? list.getHeight() : 1000;
        // OR-ing the size with EXACTLY builds the measure spec, since the mode bits sit above the
        // size bits.
        list.measure(width | View.MeasureSpec.EXACTLY, height | View.MeasureSpec.EXACTLY);
        list.scrollToPosition(position);
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Down, move and up at y = 1, so a view that reads only x sees one full drag from fromX to
     * toX.
     */
    static void drag(View view, float fromX, float toX) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, 1);
        touch(view, MotionEvent.ACTION_MOVE, toX, 1);
        touch(view, MotionEvent.ACTION_UP, toX, 1);
    }

    /**
     * Each event is dispatched, then the looper idles 20 ms so the work it posts runs.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    static void click(View view) {
        // performClick returns false when no click listener ran, so the assert catches a tap that
        // did nothing.
        assertTrue(view.performClick());
        idle();
    }

    static void idle() {
        // Advances the paused main looper by 20 ms and runs every task that falls due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Polls up to 300 times, idling 20 ms of looper time and sleeping 10 ms of real time so
     * background threads can post; after about 3 s of real time it asserts the condition.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            // An interrupt is rethrown unchecked so the test fails at once.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        idle();
        assertTrue(done.getAsBoolean());
    }
}
