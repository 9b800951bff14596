/*
 * Drives the home screen under Robolectric: the recent-video list, the My Studio debounce, the
 * picker entry modes, the theme list and its download card, the ad handling and the rating dialog
 * shown on Back. Before each activity starts, theme documents are written to a temporary JSON
 * file, and the file's path goes into the firestore.documents system property. setUp resets that
 * list to empty and tearDown clears the property. The download tests run a local HttpServer that
 * sends half the body and then blocks on the release latch before sending the rest. This lets a
 * test see progress partway through a download.
 */
package apps.maxx.multimedia.photovideomaker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaKind;
import app.prefs.AppPreferences;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;
import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;
import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;
import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Created only by startHome(boolean) and null in every other test, hence the null check in
     * tearDown.
     */
    private HttpServer server;
    /**
     * Counts every request to /sea.mp4, including a failed one: failedDownloadRetried expects 2
     * (one 404, one full reply) and appAdsAndMissingRewardedAd expects 0 while no ad is loaded.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Has a count of one; the handler waits on it after the first half of the body, so tests that
     * must not hold the transfer count it down before starting Home.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * 64000 bytes sent as 32000 and then 32000, so a held download sits at exactly 50% progress.
     */
    private final byte[] body = new byte[64000];

    @Before
    public void setUp() throws Exception {
        // Drops the static AppPreferences instance so each test starts without the one left by the
        // previous test's application.
        AppPreferences.instance = null;
        // Writes an empty themes array, so a test that sets no themes starts with no theme
        // documents.
        themes();
    }

    @After
    public void tearDown() {
        // Frees any handler still blocked on the latch; without this it would wait out its 10 s
        // timeout while the server stops.
        release.countDown();
        // Removes the themes path so it does not carry into the next test through JVM-wide system
        // properties.
        System.clearProperty("firestore.documents");
        if (server != null) server.stop(0);
    }

    // Recent videos: none shows icNoProject; made videos show after returning to Home, the newest first opens its share screen.
    @Test
    public void recentVideosAndEmptyState() throws Exception {
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Polled rather than asserted at once, giving the empty state up to 250 rounds of 20 ms to
        // appear.
        waitFor(() -> home.findViewById(R.id.icNoProject).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.buttonMore).getVisibility());
        // The folder must already exist after startup, or createNewFile below throws an
        // IOException.
        File folder = new File(home.getFilesDir(), "MyStudio");
        new File(folder, "old.mp4").createNewFile();
        // old.mp4 is given a time of 1000 ms after the epoch, far older than new.mp4 (created
        // now), so new.mp4 must come first.
        new File(folder, "old.mp4").setLastModified(1000);
        new File(folder, "new.mp4").createNewFile();
        // A non-video file, which must not be counted: the expected count is 2, not 3.
        new File(folder, "notes.txt").createNewFile();
        // A full stop/restart/resume cycle, as on returning from another screen, so the list is
        // reloaded with the new files.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> home.studioAdapter.getCount() == 2);
        assertEquals(View.GONE, home.findViewById(R.id.icNoProject).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.buttonMore).getVisibility());
        RecyclerView list = home.findViewById(R.id.studioListView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Position 0 must be new.mp4 because the list is newest first, which the videoPath check
        // below confirms.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(folder, "new.mp4").getAbsolutePath(), intent.getStringExtra("videoPath"));
    }

    // My Studio: a second tap within 1 s starts nothing, a tap after 1 s does.
    @Test
    public void myStudioButtonDebounce() throws Exception {
        HomeActivity home = startHome();
        // The first tap is accepted and starts My Studio.
        home.findViewById(R.id.buttonMyStudio).performClick();
        assertEquals(MyStudioActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // 900 ms of virtual main-looper time, still inside the 1 s window.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        home.findViewById(R.id.buttonMyStudio).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // Now 1100 ms after the first accepted tap but only 200 ms after the ignored one, so the
        // window counts from the last accepted tap.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        home.findViewById(R.id.buttonMyStudio).performClick();
        assertEquals(MyStudioActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // Entries: photo slideshow, video slideshow (pickMode 1), joiner (pickMode 3), as the picker's Next serves them.
    @Test
    public void pickerEntriesWithTheirModes() throws Exception {
        HomeActivity home = startHome();
        // The four arrays are indexed together: button i must open the picker with kinds[i] and
        // modes[i], and Next with nothing picked must toast messages[i].
        int[] buttons = {R.id.buttonSlideshow, R.id.buttonVideoSlideshow, R.id.buttonJoiner};
        MediaKind[] kinds = {MediaKind.PHOTO, MediaKind.VIDEO, MediaKind.VIDEO};
        int[] modes = {1, 1, 3};
        int[] messages = {R.string.select_at_least_2_image, R.string.select_at_least_1_video, R.string.select_at_least_2_videos};
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(PickMediaActivity.class.getName(), intent.getComponent().getClassName());
            // The captured intent is replayed into a real PickMediaActivity to read the kind and
            // mode it parsed from the extras.
            PickMediaActivity picker = Robolectric.buildActivity(PickMediaActivity.class, intent).setup().get();
            assertEquals(kinds[i], picker.mediaKind);
            assertEquals(modes[i], picker.pickMode);
            // Next with an empty selection, so the toast shows that mode's minimum count.
            picker.findViewById(R.id.buttonNext).performClick();
            assertEquals(home.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    // Themes: each stand-in document is listed; a cached one opens the picker with it, another its download card.
    @Test
    public void themesListedFromDocuments() throws Exception {
        // The links use the .invalid domain, which never resolves, so only the cache file decides
        // whether a theme counts as downloaded.
        themes(theme("Love", "none.invalid/x", "love"), theme("Sea", "none.invalid/y", "sea"));
        // A cache file named fileName + ".mp4" marks Love as downloaded: its download icon is
        // hidden while Sea's stays visible.
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "love.mp4").createNewFile();
        HomeActivity home = startHome();
        waitFor(() -> home.projectAdapter.getItemCount() == 2);
        View love = themeItem(home, 0), sea = themeItem(home, 1);
        assertEquals("Love", ((TextView) love.findViewById(R.id.themeName)).getText().toString());
        assertEquals(View.GONE, love.findViewById(R.id.iconDownload).getVisibility());
        assertEquals(View.VISIBLE, sea.findViewById(R.id.iconDownload).getVisibility());
        love.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaKind.PHOTO, intent.getSerializableExtra(PickMediaActivity.EXTRA_MEDIA_KIND));
        assertEquals("love", intent.getStringExtra(PickMediaActivity.EXTRA_THEME_FILE_NAME));
        sea.performClick();
        // Sea has no cached file, so the tap opens the download dialog instead of starting an
        // activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.downloadDialog.isShowing());
        assertEquals("Sea", ((TextView) home.downloadDialog.findViewById(R.id.downloadThemeName)).getText().toString());
    }

    // Download: the rewarded ad is shown, the file comes from the server with progress, then the picker opens.
    @Test
    public void themeDownloadedWithProgress() throws Exception {
        // failFirst is false, so the first request is served but held at half until release is
        // counted down.
        HomeActivity home = startHome(false);
        VideoMakerApplication app = VideoMakerApplication.getInstance();
        // Kept so the test can show that Watch uses up this ad and a new one replaces it.
        Object ad = app.rewardedAd;
        assertNotNull(ad);
        View card = openCard(home);
        card.findViewById(R.id.watchVideoButton).performClick();
        assertNotSame(ad, app.rewardedAd);
        assertEquals(View.GONE, card.findViewById(R.id.watchVideoButton).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.downloadingViewContainer).getVisibility());
        // With an ad ready, the card goes straight to progress without a loading dialog.
        assertNull(home.loadingDialog);
        ProgressBar bar = card.findViewById(R.id.downloadingProgressBar);
        // The handler has sent 32000 of 64000 bytes and is blocked, so progress stops at 50.
        waitFor(() -> bar.getProgress() == 50);
        // No file may exist under the final name while the transfer is only partial.
        assertFalse(new File(home.getCacheDir(), "sea.mp4").exists());
        release.countDown();
        // downloadDialog becomes null once the download has finished and the dialog is closed.
        waitFor(() -> home.downloadDialog == null);
        assertEquals(100, bar.getProgress());
        assertEquals(body.length, new File(home.getCacheDir(), "sea.mp4").length());
        assertEquals("sea", shadowOf(home).getNextStartedActivity().getStringExtra(PickMediaActivity.EXTRA_THEME_FILE_NAME));
        // The list is refreshed, so Sea now shows as downloaded.
        assertEquals(View.GONE, themeItem(home, 0).findViewById(R.id.iconDownload).getVisibility());
    }

    // A failed download shows Try again; the retry downloads it.
    @Test
    public void failedDownloadRetried() throws Exception {
        // Counted down first so the retried request is not held at half.
        release.countDown();
        // failFirst is true, so request 1 gets a 404 with no body.
        HomeActivity home = startHome(true);
        View card = openCard(home);
        card.findViewById(R.id.watchVideoButton).performClick();
        waitFor(() -> card.findViewById(R.id.tryAgainButton).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.downloadingViewContainer).getVisibility());
        assertFalse(new File(home.getCacheDir(), "sea.mp4").exists());
        card.findViewById(R.id.tryAgainButton).performClick();
        // After a retry tap the button is INVISIBLE, not GONE, while progress shows again.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.tryAgainButton).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.downloadingViewContainer).getVisibility());
        waitFor(() -> home.downloadDialog == null);
        // One 404 plus one full reply.
        assertEquals(2, requests.get());
        assertEquals(body.length, new File(home.getCacheDir(), "sea.mp4").length());
    }

    // The app's ads: AppOpenManager tracks the screen; no rewarded ad toasts and reloads it, the next tap downloads.
    @Test
    public void appAdsAndMissingRewardedAd() throws Exception {
        release.countDown();
        HomeActivity home = startHome(false);
        VideoMakerApplication app = VideoMakerApplication.getInstance();
        // The app-open manager has recorded the resumed Home as its current activity.
        assertSame(home, app.appOpenManager.currentActivity);
        assertTrue(app.appOpenManager.isAdAvailable());
        // Clears the rewarded ad so the next Watch tap finds none loaded.
        app.rewardedAd = null;
        View card = openCard(home);
        card.findViewById(R.id.watchVideoButton).performClick();
        assertEquals("Ad not Available", ShadowToast.getTextOfLatestToast());
        assertNotNull(app.rewardedAd);
        // A loading dialog may exist but must not be left showing.
        assertTrue(home.loadingDialog == null || !home.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, card.findViewById(R.id.watchVideoButton).getVisibility());
        // Half a second of looper time with no request shows that the first tap did not start a
        // download.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, requests.get());
        // The ad reloaded by the first tap lets this tap download.
        card.findViewById(R.id.watchVideoButton).performClick();
        waitFor(() -> home.downloadDialog == null);
        assertTrue(new File(home.getCacheDir(), "sea.mp4").exists());
    }

    // Rating on leaving: Remind later puts it off 30 min, No thanks marks the app rated, Rate too and opens the store.
    @Test
    public void ratingButtonsPrefs() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Back, then Remind later on the rating dialog.
        HomeActivity home = leaveHome(R.id.buttonRemindLater);
        long at = prefs.getLong("TimeShowRating", 0);
        // 1800000 ms is 30 min ahead of now, with 60 s of slack for test timing.
        assertTrue(Math.abs(at - System.currentTimeMillis() - 1800000) < 60000);
        assertFalse(prefs.getBoolean("Rated", false));
        assertNull(home.ratingDialog);
        // Leaving again inside the 30 min shows no dialog; 0 tells leaveHome not to expect one.
        assertNull(leaveHome(0).ratingDialog);
        // Moves the reminder 1 ms into the past so the dialog is due again.
        prefs.edit().putLong("TimeShowRating", System.currentTimeMillis() - 1).apply();
        leaveHome(R.id.buttonNoThanks);
        assertTrue(prefs.getBoolean("Rated", false));
        assertNull(leaveHome(0).ratingDialog);
        // Clears Rated and the reminder so Rate is tested from a fresh state.
        prefs.edit().clear().apply();
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        // Registers a launchable store activity so the Rate intent can be resolved to an explicit
        // component, as the assert below expects.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
        Intent intent = shadowOf(leaveHome(R.id.buttonRate)).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(), intent.getDataString());
        assertEquals(store, intent.getComponent());
        assertTrue(prefs.getBoolean("Rated", false));
    }

    /**
     * Starts a fresh Home and presses Back as a down/up pair. If button is nonzero, it expects the
     * rating dialog and taps that button, after which the dialog must be cleared. A button of 0
     * expects no dialog and touches none. Either way the activity must be finishing.
     */
    private HomeActivity leaveHome(int button) {
        HomeActivity home = startHome();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        if (button != 0) {
            assertTrue(home.ratingDialog.isShowing());
            home.ratingDialog.findViewById(button).performClick();
            assertNull(home.ratingDialog);
        }
        assertTrue(home.isFinishing());
        return home;
    }

    private HomeActivity startHome(boolean failFirst) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sea.mp4", ex -> {
            // incrementAndGet runs on every request, so the count includes a failed one; only
            // request 1 fails, and only when failFirst is set.
            if (requests.incrementAndGet() == 1 && failFirst) {
                // A length of -1 means a response with no body.
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            // The first half is flushed so the client can report 50% before the handler blocks.
            out.write(body, 0, body.length / 2);
            out.flush();
            try {
                // The wait is bounded to 10 s. Its result is ignored, so the second half is sent
                // even on timeout.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // Two halves of body.length / 2 cover all 64000 bytes because the length is even.
            out.write(body, body.length / 2, body.length / 2);
            ex.close();
        });
        server.start();
        // Set after start() so the bound port is known.
        themes(theme("Sea", "http://127.0.0.1:" + server.getAddress().getPort() + "/sea.mp4", "sea"));
        HomeActivity home = startHome();
        waitFor(() -> home.projectAdapter.getItemCount() == 1);
        return home;
    }

    /**
     * Taps the first theme, which must have no cached file, and returns the root view of the
     * download dialog, reached through its Watch button.
     */
    private View openCard(HomeActivity home) {
        themeItem(home, 0).performClick();
        return home.downloadDialog.findViewById(R.id.watchVideoButton).getRootView();
    }

    /**
     * Fully starts Home, then drains the main looper once for any posted work.
     */
    private HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /**
     * Waits until the row at that position has a bound view holder, then returns its item view.
     */
    private View themeItem(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.themeListView);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds one theme document by string concatenation with an empty thumb; values go in
     * verbatim, so they must not contain quotes or backslashes.
     */
    private static String theme(String name, String link, String fileName) {
        return "{\"name\":\"" + name + "\",\"link\":\"" + link + "\",\"thumb\":\"\",\"fileName\":\"" + fileName + "\"}";
    }

    /**
     * Wraps the documents as {"themes":[...]} in a temp file deleted on JVM exit and puts its path
     * into firestore.documents; with no arguments the array is empty.
     */
    private static void themes(String... documents) throws Exception {
        File json = File.createTempFile("themes", ".json");
        json.deleteOnExit();
        Files.write(json.toPath(), ("{\"themes\":[" + String.join(",", documents) + "]}").getBytes());
        System.setProperty("firestore.documents", json.getPath());
    }

    /**
     * Checks up to 250 times, sleeping 20 ms of real time and draining the main looper between
     * checks (about 5 s in all), then asserts, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the sleep becomes a test failure.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
