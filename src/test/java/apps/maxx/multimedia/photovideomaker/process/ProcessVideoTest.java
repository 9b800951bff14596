/*
 * End-to-end Robolectric tests for the trim, join and video slideshow screens and the process
 * screen that renders their output to real files. Helper clip() makes test videos by running an
 * external ffmpeg binary and registers their duration, audio flag and a red first frame with
 * ShadowMediaMetadataRetriever, so the screens' metadata reads see them. Each test drives a screen
 * until it starts ProcessVideoActivity, builds that activity from the captured intent, and waits
 * in waitStarted() until it starts ShareVideoActivity. The output file is then checked with
 * ffprobe and ffmpeg for duration, frame size, a pixel colour and tone levels. The ffmpeg and
 * ffprobe commands must be on the path for any of this to run.
 */
package apps.maxx.multimedia.photovideomaker.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.MiscClickListener;
import app.files.OutputFiles;
import app.media.MediaKind;
import app.video.ProcessVideoTask;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;
import apps.maxx.multimedia.photovideomaker.custom_view.RenderingProgressBar;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.join_video.JoinVideoActivity2;
import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;
import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity;
import info.MediaInfo;
import model.MediaItem;
import model.MusicReturnData;
import model.StickerData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Trim, join, video slideshow export and cancel on the process screen; the trim and join screens. */
@RunWith(RobolectricTestRunner.class)
public class ProcessVideoTest {
    // Trim from My Studio's menu: the strip, a range dragged on the time view, save -> process -> share
    @Test
    public void trimFromStudioEndsOnShare() throws Exception {
        // A 4 s clip with sound is written into the output folder so My Studio lists it; openTrim
        // asserts that the first row's trim entry opens this exact path.
        TrimVideoActivity trim = openTrim(clip(new File(OutputFiles.getOutputFolder(), "t.mp4"), 4, true));
        CropVideoTimeView timeView = trim.findViewById(R.id.cropVideoTimeView);
        // The thumbnail strip is ready once it shows the red frame that clip() registered.
        waitFor(() -> timeView.thumbnailBitmap != null && timeView.thumbnailBitmap.getPixel(2, 2) == Color.RED);
        // The start handle is dragged from 0 to 1000 ms and the end handle from 4000 to 3000 ms;
        // the 50 ms tolerance absorbs rounding from the pixel mapping in drag().
        drag(timeView, 0, 1000);
        drag(timeView, 4000, 3000);
        assertEquals(1000, trim.trimStart, 50);
        assertEquals(3000, trim.trimEnd, 50);
        trim.findViewById(R.id.saveButton).performClick();
        Intent process = shadowOf(trim).getNextStartedActivity();
        // Action 1004 is a trim, and the chosen range travels in ms as startTime and endTime.
        assertEquals(1004, process.getIntExtra("action", 0));
        assertEquals(trim.trimStart, process.getIntExtra("startTime", -1));
        assertEquals(trim.trimEnd, process.getIntExtra("endTime", -1));
        ProcessVideoActivity pva = Robolectric.buildActivity(ProcessVideoActivity.class, process).setup().get();
        Intent share = waitStarted(ShareVideoActivity.class);
        assertEquals(pva.outputPath, share.getStringExtra("videoPath"));
        // The trimmed output should last 3000 - 1000 ms, which is 2 s, within 0.3 s.
        assertEquals(2.0, duration(pva.outputPath), 0.3);
        assertEquals(100f, ((RenderingProgressBar) pva.findViewById(R.id.progressBar)).getProgress(), 0.01);
    }

    // Trim screen: the button and the surface toggle playback; the timer keeps it in the range
    @Test
    public void trimPlayPauseAndRange() throws Exception {
        // A 3 s clip without sound.
        TrimVideoActivity trim = openTrim(clip(new File(OutputFiles.getOutputFolder(), "r.mp4"), 3, false));
        trim.findViewById(R.id.playPauseButton).performClick();
        assertTrue(trim.player.getPlayWhenReady());
        // The button's playing flag follows the player asynchronously, so it is polled rather than
        // read at once.
        waitFor(() -> trim.playButton.playing);
        trim.findViewById(R.id.trimVideoSurface).performClick();
        assertFalse(trim.player.getPlayWhenReady());
        waitFor(() -> !trim.playButton.playing);
        // With the range set to 1000 to 2000 ms, 200 ms of main looper time lets the timer move
        // the position to the range start, and a seek past the end at 2500 ms is pulled back to
        // 1000.
        trim.trimStart = 1000;
        trim.trimEnd = 2000;
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1000, trim.player.getCurrentPosition());
        trim.player.seekTo(2500);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1000, trim.player.getCurrentPosition());
        assertTrue(((TextView) trim.findViewById(R.id.trimTimeLabel)).getText().toString().contains("0:01 - 0:02"));
    }

    // Join from the picker (pickMode 3): the list and total, play/pause, join -> process (1002) -> share
    @Test
    public void joinFromPickerEndsOnShare() throws Exception {
        // Clips of 1, 2 and 1 s, with sound, without and with, so the total is 4000 ms, shown as
        // "0:04".
        ArrayList<String> clips = new ArrayList<>(Arrays.asList(clip(tmp("j1.mp4"), 1, true), clip(tmp("j2.mp4"), 2, false), clip(tmp("j3.mp4"), 1, true)));
        // The picker is opened directly in video kind and pickMode 3, and the clips are added with
        // addPickedItem rather than through the grid.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), PickMediaActivity.class)
                .putExtra(PickMediaActivity.EXTRA_MEDIA_KIND, MediaKind.VIDEO).putExtra(PickMediaActivity.EXTRA_PICK_MODE, 3);
        PickMediaActivity picker = Robolectric.buildActivity(PickMediaActivity.class, pick).setup().get();
        for (String path : clips) {
            picker.addPickedItem(new MediaItem(new MediaInfo(0, path, "a", MediaKind.VIDEO, 0)));
        }
        picker.findViewById(R.id.buttonNext).performClick();
        JoinVideoActivity2 join = Robolectric.buildActivity(JoinVideoActivity2.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        waitFor(() -> join.videoListAdapter.getItemCount() == 3);
        assertEquals(4000, join.totalDuration);
        assertEquals("0:04", ((TextView) join.findViewById(R.id.totalDurationLabel)).getText().toString());
        // Each tap on the preview surface toggles both the screen's playing flag and the player.
        join.findViewById(R.id.joinPreviewSurface).performClick();
        assertTrue(join.isPlaying && join.player.getPlayWhenReady());
        join.findViewById(R.id.joinPreviewSurface).performClick();
        assertFalse(join.isPlaying || join.player.getPlayWhenReady());
        RecyclerView list = join.findViewById(R.id.joinVideoListView);
        // Tapping the second row plays from window 1 and moves the highlight stroke from row 0 to
        // row 1.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(join.isPlaying && join.player.getCurrentWindowIndex() == 1);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.strokeBg).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.strokeBg).getVisibility());
        // With isJoining forced on, a MiscClickListener with code 2 clears it.
        join.isJoining = true;
        new MiscClickListener(2, join).onClick(null);
        assertFalse(join.isJoining);
        join.findViewById(R.id.joinButton).performClick();
        Intent process = waitStarted(ProcessVideoActivity.class);
        assertEquals(1002, process.getIntExtra("action", 0));
        // Action 1002 carries the clip paths in their original order.
        assertEquals(clips, process.getStringArrayListExtra("joinVideoList"));
        assertTrue(join.isProcessStarted);
        ProcessVideoActivity pva = Robolectric.buildActivity(ProcessVideoActivity.class, process).setup().get();
        // The bar only goes up: each posted update is drawn and read on its own
        RenderingProgressBar bar = pva.findViewById(R.id.progressBar);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        float last = 0;
        // Up to 600 rounds 50 ms apart, ending when any activity is started; the inner loop runs
        // queued main-thread tasks one at a time and records the progress after each.
        for (int k = 0; k < 600 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; k++, Thread.sleep(50)) {
            for (; !looper.isIdle(); last = bar.getProgress()) {
                looper.runOneTask();
                assertTrue(last + " then " + bar.getProgress(), bar.getProgress() >= last);
            }
        }
        waitStarted(ShareVideoActivity.class);
        // The joined output lasts 1 + 2 + 1 = 4 s.
        assertEquals(4.0, duration(pva.outputPath), 0.3);
    }

    // Video slideshow export (1003): clips muted on the editor, music and a sticker over the first second
    @Test
    public void videoSlideshowExportWithMusic() throws Exception {
        // Clips of 2 and 1 s give a 3 s export; the music is a 5 s, 200 Hz tone and the sticker a
        // single 64x64 green frame.
        ArrayList<String> clips = new ArrayList<>(Arrays.asList(clip(tmp("v1.mp4"), 2, true), clip(tmp("v2.mp4"), 1, true)));
        File music = tmp("m.m4a");
        File sticker = tmp("s.png");
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=200", "-t", "5", music.getPath());
        ffmpeg("-f", "lavfi", "-i", "color=c=0x00FF00:s=64x64", "-frames:v", "1", sticker.getPath());
        VideoSlideActivity editor = Robolectric.buildActivity(VideoSlideActivity.class,
                new Intent().putStringArrayListExtra("Video picked list", clips)).setup().get();
        // Opening the music tool and setting the clip volume to 0 mutes the clips' 3 kHz tone.
        editor.findViewById(R.id.toolMusic).performClick();
        ((SeekBar) editor.findViewById(R.id.videoVolumeSeekBar)).setProgress(0);
        // The sticker spans 0 to 1000 ms, and invoking the task starts the process screen with
        // action 1003.
        new ProcessVideoTask(editor, new ArrayList<>(Arrays.asList(new StickerData(sticker.getPath(), 0, 1000))), music.getPath(), 1f, 1, 1).invoke();
        ShadowLooper.idleMainLooper();
        Intent process = shadowOf(editor).getNextStartedActivity();
        assertEquals(1003, process.getIntExtra("action", 0));
        ProcessVideoActivity pva = Robolectric.buildActivity(ProcessVideoActivity.class, process).setup().get();
        waitStarted(ShareVideoActivity.class);
        assertEquals(3.0, duration(pva.outputPath), 0.3);
        assertEquals("720,720", probe(pva.outputPath, "-select_streams", "v", "-show_entries", "stream=width,height"));
        // At 0.5 s the sampled pixel must be strongly green (sticker shown); at 2.5 s its green
        // must be below 50 (sticker gone).
        assertTrue(Arrays.toString(pixel(pva.outputPath, 0.5)), pixel(pva.outputPath, 0.5)[1] > 200 && pixel(pva.outputPath, 2.5)[1] < 50);
        // The 200 Hz music must stay loud after low-passing, and the clips' 3 kHz tone must be
        // near silent after high-passing.
        assertTrue(maxVolume(pva.outputPath, "lowpass") > -25 && maxVolume(pva.outputPath, "highpass") < -35);
    }

    // Music chosen from 3 s to 8 s of a song that is high for 3 s, then low: the low part plays under the export
    @Test
    public void videoSlideshowPlaysChosenMusicPart() throws Exception {
        File song = tmp("song.m4a");
        // The song is 3 s of a 3 kHz tone followed by 5 s of a 200 Hz tone, joined into one audio
        // track.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=3000:duration=3", "-f", "lavfi", "-i", "sine=frequency=200:duration=5",
                "-filter_complex", "[0:a][1:a]concat=n=2:v=0:a=1", song.getPath());
        VideoSlideActivity editor = Robolectric.buildActivity(VideoSlideActivity.class,
                new Intent().putStringArrayListExtra("Video picked list", new ArrayList<>(Arrays.asList(clip(tmp("u1.mp4"), 3, false))))).setup().get();
        // The music is set only after the slide items have loaded; the header's right button then
        // starts processing.
        waitFor(() -> !editor.videoSlideItems.isEmpty());
        editor.musicReturnData = new MusicReturnData(song.getPath(), 3000, 5000);
        editor.findViewById(R.id.headerView).findViewById(R.id.rightButton).performClick();
        ProcessVideoActivity pva = Robolectric.buildActivity(ProcessVideoActivity.class, waitStarted(ProcessVideoActivity.class)).setup().get();
        waitStarted(ShareVideoActivity.class);
        // If the part from 3 s on is used, only the 200 Hz tone remains: loud through the
        // low-pass, quiet through the high-pass.
        assertTrue(maxVolume(pva.outputPath, "lowpass") > -25 && maxVolume(pva.outputPath, "highpass") < -35);
    }

    // Video slideshow of a clip with sound and one without: the first clip's sound stays
    @Test
    public void videoSlideshowKeepsClipSound() throws Exception {
        // The first clip has the 3 kHz tone and the second has no sound; with no music path, a
        // loud high-passed level shows the clip sound was kept.
        ArrayList<String> clips = new ArrayList<>(Arrays.asList(clip(tmp("w1.mp4"), 2, true), clip(tmp("w2.mp4"), 1, false)));
        VideoSlideActivity editor = Robolectric.buildActivity(VideoSlideActivity.class,
                new Intent().putStringArrayListExtra("Video picked list", clips)).setup().get();
        new ProcessVideoTask(editor, new ArrayList<>(), "", 1f, 1, 1).invoke();
        ShadowLooper.idleMainLooper();
        ProcessVideoActivity pva = Robolectric.buildActivity(ProcessVideoActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        waitStarted(ShareVideoActivity.class);
        assertEquals(3.0, duration(pva.outputPath), 0.3);
        assertTrue(maxVolume(pva.outputPath, "highpass") > -25);
    }

    // Cancel: No keeps the job; Yes stops it and closes the screen; no share screen follows
    @Test
    public void cancelStopsJob() throws Exception {
        // Two 8 s clips keep the job running long enough for both cancel attempts.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProcessVideoActivity.class).putExtra("action", 1002)
                .putStringArrayListExtra("joinVideoList", new ArrayList<>(Arrays.asList(clip(tmp("c1.mp4"), 8, true), clip(tmp("c2.mp4"), 8, true))));
        ProcessVideoActivity pva = Robolectric.buildActivity(ProcessVideoActivity.class, i).setup().get();
        pva.findViewById(R.id.cancelButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonNo).performClick();
        // No closes the dialog and leaves the job and the screen running.
        assertFalse(pva.isCancelled || pva.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        pva.findViewById(R.id.cancelButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        // Yes marks the screen cancelled, finishes it and shuts down its executor.
        assertTrue(pva.isCancelled && pva.isFinishing() && pva.taskRunner.executor.isShutdown());
        // About 3 s of idling gives a late completion the chance to start the share screen; what
        // was started is then checked.
        for (int k = 0; k < 30; k++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().equals(ShareVideoActivity.class.getName()));
    }

    private TrimVideoActivity openTrim(String path) throws Exception {
        MyStudioActivity studio = Robolectric.buildActivity(MyStudioActivity.class).setup().get();
        RecyclerView list = studio.findViewById(R.id.allMyStudioListView);
        waitFor(() -> list.getChildCount() > 0);
        // The first studio row's menu button opens a popup whose list holds the trim entry.
        list.getChildAt(0).findViewById(R.id.buttonMenu).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findList(popup.getContentView());
        for (int k = 0; k < menu.getAdapter().getCount(); k++) {
            // The entry is matched by item id or by its text, so either kind of adapter works;
            // clicking it starts the trim screen.
            if (menu.getAdapter().getItemId(k) == R.id.trim || String.valueOf(menu.getAdapter().getItem(k)).equals(studio.getString(R.string.trim))) {
                menu.performItemClick(null, k, menu.getAdapter().getItemId(k));
            }
        }
        Intent intent = shadowOf(studio).getNextStartedActivity();
        assertEquals(path, intent.getStringExtra("path"));
        return Robolectric.buildActivity(TrimVideoActivity.class, intent).setup().get();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search through view groups; returns null when no ListView is found.
        for (int k = 0; view instanceof android.view.ViewGroup && k < ((android.view.ViewGroup) view).getChildCount(); k++) {
            ListView found = findList(((android.view.ViewGroup) view).getChildAt(k));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void drag(CropVideoTimeView view, float from, float to) {
        // Maps a time in ms to an x between the paddings: with width 1000, padding 50 and duration
        // 4000, line is 900 and 1000 ms is at 50 + 1000 * 900 / 4000 = 275.
        float line = view.getWidth() - 2 * view.padding;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at the from time, then move and up at the to time, all at y = 10.
        float[] times = {from, to, to};
        for (int k = 0; k < 3; k++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[k], view.padding + times[k] * line / view.duration, 10, 0));
        }
    }

    private static File tmp(String name) throws Exception {
        // Files go in a "clips" folder under the app cache folder, created if missing.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clips");
        dir.mkdirs();
        return new File(dir, name);
    }

    private static String clip(File file, int seconds, boolean audio) throws Exception {
        // A 320x240, 25 fps test pattern, plus an AAC 3 kHz tone when audio is asked for; -t sets
        // the length in seconds.
        ArrayList<String> c = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "testsrc=size=320x240:rate=25"));
        if (audio) {
            c.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=3000", "-c:a", "aac"));
        }
        c.addAll(Arrays.asList("-t", String.valueOf(seconds), "-c:v", "libx264", "-pix_fmt", "yuv420p", file.getPath()));
        ffmpeg(c.toArray(new String[0]));
        String path = file.getAbsolutePath();
        // Registers the duration in ms, and the audio flag only when the clip has sound, so the
        // shadow retriever returns them for this path.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        if (audio) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        }
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // Every clip's frame at time 0 is the same red 8x8 bitmap.
        ShadowMediaMetadataRetriever.addFrame(path, 0, frame);
        return path;
    }

    private static void ffmpeg(String... args) throws Exception {
        // -v error keeps output to errors and -y overwrites existing files; inheritIO shows those
        // errors in the test log, and a non-zero exit fails the test.
        ArrayList<String> c = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        c.addAll(Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(c).inheritIO().start().waitFor());
    }

    private static double duration(String path) throws Exception {
        // Reads the video stream's duration in seconds.
        return Double.parseDouble(probe(path, "-select_streams", "v", "-show_entries", "stream=duration"));
    }

    private static String probe(String path, String... args) throws Exception {
        // csv=p=0 prints bare values separated by commas, such as "720,720" for width and height.
        ArrayList<String> c = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "csv=p=0"));
        c.addAll(Arrays.asList(args));
        c.add(path);
        return new String(new ProcessBuilder(c).start().getInputStream().readAllBytes()).trim();
    }

    // The loudest sample in dB after two low- or high-pass filters at 1 kHz (music 200 Hz, clips 3 kHz).
    private static double maxVolume(String path, String pass) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-i", path, "-af", pass + "=f=1000," + pass + "=f=1000,volumedetect", "-f", "null", "-")
                .redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("max_volume: (-?[0-9.]+|-inf) dB").matcher(log);
        assertTrue(log, m.find());
        // Silence is reported as -inf and is read as -200 dB so the comparisons still work.
        return m.group(1).equals("-inf") ? -200 : Double.parseDouble(m.group(1));
    }

    // The RGB of the pixel at (10, 10) at the given second.
    private static int[] pixel(String path, double second) throws Exception {
        // Seeks to the second, crops a 2x2 block at (10, 10) from one frame and writes raw RGB;
        // the first three bytes are the top-left pixel.
        byte[] rgb = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", path, "-frames:v", "1", "-vf", "crop=2:2:10:10",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start().getInputStream().readAllBytes();
        // Masking with 255 turns the signed bytes into 0 to 255.
        return new int[]{rgb[0] & 255, rgb[1] & 255, rgb[2] & 255};
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 300 rounds of 50 ms, about 15 s, before the assertion fails.
        for (int k = 0; k < 300 && !condition.getAsBoolean(); k++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Intent waitStarted(Class<? extends Activity> cls) throws Exception {
        // Up to 600 rounds of 50 ms, about 30 s; each read takes the next started intent off the
        // queue, so intents for other activities are dropped on the way.
        for (int k = 0; k < 600; k++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
            Thread.sleep(50);
        }
        fail("not started: " + cls);
        return null;
    }
}
