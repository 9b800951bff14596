/*
 * Robolectric tests for the media picker, run against a content provider registered under the
 * "media" authority that serves in-memory images and video tables. setUp registers that provider
 * before any test inserts rows, and media() writes a real PNG file per row, so the picker's
 * existence checks pass. Each test opens the picker from one of Home's entry buttons, or from an
 * editor's add button, through open() and start(). It waits for the album list, opens the first
 * album, clicks grid cells and then inspects the tray, the toasts and the intents or results the
 * picker produces. The controller field always holds the controller of the most recently started
 * picker, which the resume test relies on.
 */
package apps.maxx.multimedia.photovideomaker.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MediaListAdapter;
import app.data.Theme;
import app.model.PickedImageItem;
import app.storage.StorageConfig;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.ImageViewWithNumberCount;
import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.join_video.JoinVideoActivity2;
import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity;
import apps.maxx.multimedia.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Pick media: albums, an album's grid, picks, the tray and Next's routes, from Home's entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PickMediaTest {
    /**
     * Holds the files that media() writes; their paths are what grid rows, the tray and the
     * outgoing extras are compared against. The theme test also uses it as the cache folder.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Local midnight of the current day in milliseconds, so photos dated today + N ms land under
     * the "Today" header and sort by their date_added second.
     */
    private long today;
    /**
     * Replaced by every start() call, so after open() it belongs to the picker just returned.
     */
    private ActivityController<PickMediaActivity> controller;

    @Before
    public void setUp() {
        // MediaStore's external content URIs use the "media" authority, so the inserts in media()
        // and the picker's queries both reach Media below.
        Robolectric.setupContentProvider(Media.class, "media");
        // Zeroing hour, minute, second and millisecond turns the current time into the start of
        // today.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        today = c.getTimeInMillis();
    }

    @Test
    public void albumsAndAlbumGridWithDateHeaders() throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today);
        c.add(Calendar.DAY_OF_MONTH, -1);
        // Camera gets three photos on three different days (today, yesterday and 2020), and Trips
        // gets one; album cells read "name(count)" in that order.
        String a = photo("Camera", today), b = photo("Camera", c.getTimeInMillis());
        // Calendar months are zero-based, so date(2020, 2, 5) is 5 March 2020 at noon, shown as
        // "05 Mar 2020".
        String old = photo("Camera", date(2020, 2, 5));
        photo("Trips", date(2019, 6, 1));
        PickMediaActivity picker = open(R.id.buttonSlideshow);
        RecyclerView list = picker.findViewById(R.id.mediaFolderListView);
        assertEquals("Camera(3)", ((TextView) cell(list, 0).findViewById(R.id.albumDescription)).getText().toString());
        assertEquals("Trips(1)", ((TextView) cell(list, 1).findViewById(R.id.albumDescription)).getText().toString());
        cell(list, 0).performClick();
        // Three distinct days give a header at rows 0, 2 and 4 with one photo after each, so there
        // are 6 rows.
        waitFor(() -> list.getAdapter() instanceof MediaListAdapter && list.getAdapter().getItemCount() == 6);
        List<String> labels = new ArrayList<>();
        for (int i : new int[] {0, 2, 4}) {
            labels.add(((TextView) cell(list, i).findViewById(R.id.dateAddedLabel)).getText().toString());
        }
        assertEquals(Arrays.asList("Today", "Yesterday", "05 Mar 2020"), labels);
        assertEquals(Arrays.asList(a, b, old), Arrays.asList(path(list, 1), path(list, 3), path(list, 5)));
        // Back leaves the album grid and returns to the two-row album list rather than closing the
        // picker.
        picker.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void videoGridShowsDurations() throws Exception {
        // 65_000 ms is 65 s, which the grid shows as "1:05".
        video("Clips", today, 65_000);
        PickMediaActivity picker = open(R.id.buttonVideoSlideshow);
        // One header plus the one clip gives 2 rows.
        RecyclerView list = openAlbum(picker, 2);
        TextView duration = cell(list, 1).findViewById(R.id.durationLabel);
        assertEquals(View.VISIBLE, duration.getVisibility());
        assertEquals("1:05", duration.getText().toString());
    }

    @Test
    public void pickIsCountedAndShownInTray() throws Exception {
        // a is dated 1 s after b, so the newer a comes first at row 1 and b at row 2; the header
        // makes 3 rows.
        String a = photo("Camera", today + 2000), b = photo("Camera", today + 1000);
        PickMediaActivity picker = open(R.id.buttonSlideshow);
        RecyclerView list = openAlbum(picker, 3);
        cell(list, 1).performClick();
        // Clicking the same cell twice picks it twice, so its badge counts 2 and the tray holds a
        // twice.
        cell(list, 1).performClick();
        cell(list, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ImageViewWithNumberCount) cell(list, 1).findViewById(R.id.mediaThumb)).getCount());
        assertEquals(1, ((ImageViewWithNumberCount) cell(list, 2).findViewById(R.id.mediaThumb)).getCount());
        assertEquals(Arrays.asList(a, a, b), tray(picker));
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.pickedListView)).getChildCount());
    }

    @Test
    public void trayDeletesAndReordersByDrag() throws Exception {
        String a = photo("Camera", today + 3000), b = photo("Camera", today + 2000), c = photo("Camera", today + 1000);
        PickMediaActivity picker = open(R.id.buttonSlideshow);
        RecyclerView list = openAlbum(picker, 4);
        for (int i = 1; i <= 3; i++) {
            cell(list, i).performClick();
        }
        RecyclerView trayView = picker.findViewById(R.id.pickedListView);
        // Deleting tray row 1 removes b, and b's grid badge drops back to 0.
        cell(trayView, 1).findViewById(R.id.iconDelete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(a, c), tray(picker));
        assertEquals(0, ((ImageViewWithNumberCount) cell(list, 2).findViewById(R.id.mediaThumb)).getCount());
        View first = cell(trayView, 0);
        // The drag starts at the centre of the first tray cell (a).
        float y = first.getTop() + first.getHeight() / 2f, x = first.getLeft() + first.getWidth() / 2f;
        touch(trayView, MotionEvent.ACTION_DOWN, x, y);
        first.performLongClick();
        // A long press after the down event starts the drag; 15 moves of a tenth of a cell width
        // each, 16 ms apart, carry it 1.5 cells to the right, past the second cell, so a and c
        // swap.
        for (int step = 1; step <= 15; step++) {
            touch(trayView, MotionEvent.ACTION_MOVE, x + step * first.getWidth() / 10f, y);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        touch(trayView, MotionEvent.ACTION_UP, x + 1.5f * first.getWidth(), y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(c, a), tray(picker));
    }

    @Test
    public void resumeDropsMediaWhoseFileIsGone() throws Exception {
        String a = photo("Camera", today + 2000), b = photo("Camera", today + 1000);
        RecyclerView list = openAlbum(open(R.id.buttonSlideshow), 3);
        // b's row is still in the store but its file is gone; pause then resume makes the grid
        // drop it, leaving the header and a.
        new File(b).delete();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(a, path(list, 1));
        // A list that has become empty shows nothing
        ((MediaListAdapter) list.getAdapter()).setItems(new ArrayList<>());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void nextWithTooFewShowsToastAndRearmsAfterASecond() throws Exception {
        // Two photos on the same day give the header plus two rows.
        photo("Camera", today + 1000);
        photo("Camera", today);
        PickMediaActivity picker = open(R.id.buttonSlideshow);
        RecyclerView list = openAlbum(picker, 3);
        cell(list, 1).performClick();
        // With only one image picked, Next shows the minimum-count toast instead of starting
        // anything.
        picker.findViewById(R.id.buttonNext).performClick();
        assertEquals("Select at least 2 images", ShadowToast.getTextOfLatestToast());
        cell(list, 2).performClick();
        // This Next within the same second starts nothing even though two images are now picked;
        // only after one second of main looper time does Next work again.
        picker.findViewById(R.id.buttonNext).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        picker.findViewById(R.id.buttonNext).performClick();
        assertEquals(ImageSlideShowActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // Video slideshow and joiner pickers with nothing picked show their own minimums, 1 video
        // and 2 videos.
        PickMediaActivity videos = open(R.id.buttonVideoSlideshow);
        videos.findViewById(R.id.buttonNext).performClick();
        assertEquals("Select at least 1 video", ShadowToast.getTextOfLatestToast());
        PickMediaActivity joiner = open(R.id.buttonJoiner);
        joiner.findViewById(R.id.buttonNext).performClick();
        assertEquals("Select at least 2 videos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoSlideshowRouteAndResultFor1003() throws Exception {
        String a = photo("Camera", today + 2000), b = photo("Camera", today + 1000);
        PickMediaActivity picker = open(R.id.buttonSlideshow);
        pickAll(openAlbum(picker, 3), 2);
        picker.findViewById(R.id.buttonNext).performClick();
        Intent slideshow = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImageSlideShowActivity.class.getName(), slideshow.getComponent().getClassName());
        assertEquals(Arrays.asList(a, b), slideshow.getStringArrayListExtra("Image picked list"));
        // The plain slideshow entry passes no theme name.
        assertFalse(slideshow.hasExtra("themeFileName"));
        ImageSlideShowActivity editor = Robolectric.buildActivity(ImageSlideShowActivity.class, slideshow).setup().get();
        // The editor's add-photo button starts the picker for result with request code 1003; that
        // picker hands its picks back as RESULT_OK under the same extra key and finishes rather
        // than starting a new editor.
        editor.findViewById(R.id.buttonAddPhoto).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1003, forResult.requestCode);
        PickMediaActivity more = Robolectric.buildActivity(PickMediaActivity.class, forResult.intent).setup().get();
        pickAll(openAlbum(more, 3), 2);
        more.findViewById(R.id.buttonNext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        assertEquals(Arrays.asList(a, b), shadowOf(more).getResultIntent().getStringArrayListExtra("Image picked list"));
        assertTrue(more.isFinishing());
    }

    @Test
    public void themeRouteCarriesThemeFileName() throws Exception {
        photo("Camera", today + 2000);
        photo("Camera", today + 1000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String cacheDir = StorageConfig.cacheDir;
        // The cache folder is pointed at the temporary folder while love.mp4 is created there and
        // the theme is selected, then restored so the static field keeps its old value for later
        // tests.
        StorageConfig.cacheDir = tmp.getRoot().getPath();
        new File(tmp.getRoot(), "love.mp4").createNewFile();
        Theme theme = new Theme();
        // fileName is set through reflection; the test only needs the theme to carry "love".
        java.lang.reflect.Field fileName = Theme.class.getDeclaredField("fileName");
        fileName.setAccessible(true);
        fileName.set(theme, "love");
        home.onThemeSelected(theme);
        StorageConfig.cacheDir = cacheDir;
        PickMediaActivity picker = start(shadowOf(home).getNextStartedActivity());
        pickAll(openAlbum(picker, 3), 2);
        picker.findViewById(R.id.buttonNext).performClick();
        assertEquals("love", shadowOf(picker).getNextStartedActivity().getStringExtra("themeFileName"));
    }

    @Test
    public void videoRoutesSlideshowJoinerAndResultFor1005() throws Exception {
        String a = video("Clips", today + 2000, 3000), b = video("Clips", today + 1000, 4000);
        PickMediaActivity slideshow = open(R.id.buttonVideoSlideshow);
        // The entry buttons mark their mode in the "pickMode" extra: 1 for video slideshow and 3
        // for the joiner, as asserted below.
        assertEquals(1, slideshow.getIntent().getIntExtra("pickMode", 0));
        pickAll(openAlbum(slideshow, 3), 1);
        slideshow.findViewById(R.id.buttonNext).performClick();
        Intent next = shadowOf(slideshow).getNextStartedActivity();
        assertEquals(VideoSlideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(a), next.getStringArrayListExtra("Video picked list"));
        Intent slideshowNext = next;
        PickMediaActivity joiner = open(R.id.buttonJoiner);
        assertEquals(3, joiner.getIntent().getIntExtra("pickMode", 0));
        pickAll(openAlbum(joiner, 3), 2);
        joiner.findViewById(R.id.buttonNext).performClick();
        next = shadowOf(joiner).getNextStartedActivity();
        assertEquals(JoinVideoActivity2.class.getName(), next.getComponent().getClassName());
        // The joiner receives its paths inside the "bundle" extra under "videoPathList", not as a
        // top-level list.
        assertEquals(Arrays.asList(a, b), next.getBundleExtra("bundle").getStringArrayList("videoPathList"));
        VideoSlideActivity editor = Robolectric.buildActivity(VideoSlideActivity.class, slideshowNext).setup().get();
        // The video editor's add button asks the picker for a result with request code 1005, and
        // the picks come back under "Video picked list".
        editor.findViewById(R.id.toolAddVideo).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1005, forResult.requestCode);
        PickMediaActivity more = start(forResult.intent);
        pickAll(openAlbum(more, 3), 2);
        more.findViewById(R.id.buttonNext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        assertEquals(Arrays.asList(a, b), shadowOf(more).getResultIntent().getStringArrayListExtra("Video picked list"));
        assertTrue(more.isFinishing());
    }

    /** MediaStore's external images and video tables for the picker's query. */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path creates an in-memory database, so every test run starts from empty
            // tables.
            db = SQLiteDatabase.create(null);
            for (String table : new String[] {"images", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_data TEXT, date_added INTEGER, bucket_display_name TEXT, duration INTEGER)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned URI is the table URI with the new row id appended.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(uri.getPathSegments().get(1), null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String photo(String album, long millis) throws Exception {
        // Photos are stored with duration 0.
        return media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album, millis, 0);
    }

    private String video(String album, long millis, long duration) throws Exception {
        return media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, album, millis, duration);
    }

    private String media(Uri uri, String album, long millis, long duration) throws Exception {
        // Each row gets a new temporary file holding a real 8x8 PNG, so any check that the file
        // exists or decodes succeeds.
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        // date_added is in seconds, so today + 2000 ms is stored as today's second + 2, and rows
        // inserted 1 s apart keep their order.
        values.put("date_added", millis / 1000);
        values.put("bucket_display_name", album);
        values.put("duration", duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
        return file.getPath();
    }

    private static long date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Noon on the given day, with a zero-based month; milliseconds are left from the current
        // time, which the division by 1000 in media() drops.
        c.set(year, month, day, 12, 0, 0);
        return c.getTimeInMillis();
    }

    private PickMediaActivity open(int entryButton) throws Exception {
        // A fresh Home is built each time, and the picker is started with exactly the intent that
        // Home's entry button started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entryButton).performClick();
        return start(shadowOf(home).getNextStartedActivity());
    }

    private PickMediaActivity start(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(PickMediaActivity.class, intent).setup();
        PickMediaActivity picker = controller.get();
        RecyclerView list = picker.findViewById(R.id.mediaFolderListView);
        // Ready once the album list has rows, or once the view model's folders value is set, which
        // also covers a store with no albums.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                || picker.getViewModel().getFolders().getValue() != null);
        return picker;
    }

    private RecyclerView openAlbum(PickMediaActivity picker, int rows) throws Exception {
        RecyclerView list = picker.findViewById(R.id.mediaFolderListView);
        // Opens the first album cell; rows counts header rows as well as media rows.
        cell(list, 0).performClick();
        waitFor(() -> list.getAdapter() instanceof MediaListAdapter && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private void pickAll(RecyclerView list, int count) {
        // Picks rows 1 to count, skipping the header at row 0; this is right only when a single
        // header precedes all the media rows.
        for (int i = 1; i <= count; i++) {
            cell(list, i).performClick();
        }
    }

    private static List<String> tray(PickMediaActivity picker) {
        List<String> paths = new ArrayList<>();
        // Paths in tray order, with duplicates kept.
        for (PickedImageItem item : picker.selectionAdapter.selectedItems) {
            paths.add(item.getPath());
        }
        return paths;
    }

    private static String path(RecyclerView list, int position) {
        // Positions count header rows too, so media rows sit at odd positions in the date-header
        // test.
        return ((MediaListAdapter) list.getAdapter()).mItemList.get(position).getFilePath();
    }

    private static View cell(RecyclerView list, int position) {
        // After pending main-thread work runs, the list is measured and laid out again at its
        // current size so holders exist for data that has just changed; an unbound position fails
        // with a NullPointerException.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; the event is recycled after the synchronous
        // dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling the main looper with 10 ms sleeps, about 5 s, then a failed
        // assertion if the condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
