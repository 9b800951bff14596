/*
 * Robolectric tests for ShareVideoActivity, reached both ways it can be opened. One path is a tap
 * in MyStudioActivity; the other is the end-of-processing step run through UiActionRunnable.
 * Before each test a small made.mp4 is written to the OutputFiles folder, and the FileProvider is
 * reset with MyStudioTest's helper. Tests check the player's media item and play state, the send
 * intents of the named-app and More buttons, and that only the processing path shows the saved
 * toast.
 */
package apps.maxx.multimedia.photovideomaker.studio;

import static apps.maxx.multimedia.photovideomaker.studio.MyStudioTest.assertReadable;
import static apps.maxx.multimedia.photovideomaker.studio.MyStudioTest.idle;
import static apps.maxx.multimedia.photovideomaker.studio.MyStudioTest.item;
import static apps.maxx.multimedia.photovideomaker.studio.MyStudioTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.editor.UiActionRunnable;
import app.files.OutputFiles;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share screen: plays the video, shares it to named apps or the chooser, as its two callers open it. */
@RunWith(RobolectricTestRunner.class)
public class ShareVideoTest {
    /**
     * Absolute path of made.mp4, written fresh before each test.
     */
    private String path;

    @Before
    public void makeVideo() throws Exception {
        // Reset before the file is written, so this test's content URIs resolve against a freshly
        // registered provider.
        MyStudioTest.resetFileProvider();
        path = video();
    }

    @Test
    public void opensWithTheVideoAndPlayPauseFlipsThePlayer() throws Exception {
        ShareVideoActivity share = open(fromMyStudio());
        // The player is filled only after setup work has run, so this waits for exactly one media
        // item.
        waitFor(() -> share.player.getMediaItemCount() == 1);
        assertEquals(Uri.fromFile(new File(path)), share.player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(share.player.getPlayWhenReady());
        share.findViewById(R.id.buttonPlayAndPause).performClick();
        assertFalse(share.player.getPlayWhenReady());
        share.findViewById(R.id.buttonPlayAndPause).performClick();
        assertTrue(share.player.getPlayWhenReady());
    }

    @Test
    public void namedAppButtonsSendTheVideoToTheirPackage() throws Exception {
        ShareVideoActivity share = open(fromMyStudio());
        int[] buttons = {R.id.shareFacebook, R.id.shareInstagram, R.id.shareYoutube};
        // Expected packages, index-matched to the buttons above.
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.google.android.youtube"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            // Without the read-grant flag the target app could not open the content URI.
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertReadable(share, sent.getParcelableExtra(Intent.EXTRA_STREAM), path);
        }
        // From here on, startActivity fails when no activity resolves the intent, so the YouTube
        // button must fall back to the "not installed" toast.
        shadowOf(share.getApplication()).checkActivities(true);
        share.findViewById(R.id.shareYoutube).performClick();
        assertEquals(share.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreButtonSendsTheVideoThroughTheChooser() throws Exception {
        ShareVideoActivity share = open(fromMyStudio());
        share.findViewById(R.id.shareMore).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The More path leaves the package unset so the chooser can offer any app.
        assertNull(send.getPackage());
        assertReadable(share, send.getParcelableExtra(Intent.EXTRA_STREAM), path);
    }

    @Test
    public void endOfProcessingSaysSavedButMyStudioDoesNot() throws Exception {
        // Built without setup, so no lifecycle callbacks run; the runnable with code 2 finishes it
        // and starts the share screen.
        ProcessVideoActivity process = Robolectric.buildActivity(ProcessVideoActivity.class).get();
        new UiActionRunnable(2, process, path).run();
        assertTrue(process.isFinishing());
        open(shadowOf(process).getNextStartedActivity());
        assertEquals(process.getString(R.string.video_saved_to_my_studio), ShadowToast.getTextOfLatestToast());
        // Cleared so the My Studio path's lack of a toast is not masked by the earlier one.
        ShadowToast.reset();
        open(fromMyStudio());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds MyStudioActivity directly, not via Home. It expects exactly the one video written
     * before the test and returns the intent that tapping it starts.
     */
    private static Intent fromMyStudio() throws Exception {
        MyStudioActivity studio = Robolectric.buildActivity(MyStudioActivity.class).setup().get();
        waitFor(() -> studio.adapter.getItemCount() == 1);
        item(studio, 0).performClick();
        return shadowOf(studio).getNextStartedActivity();
    }

    /**
     * Checks the target class, sets the activity up and idles so work it posted during setup has
     * run.
     */
    private static ShareVideoActivity open(Intent intent) {
        assertEquals(ShareVideoActivity.class.getName(), intent.getComponent().getClassName());
        ShareVideoActivity share = Robolectric.buildActivity(ShareVideoActivity.class, intent).setup().get();
        idle();
        return share;
    }

    /**
     * Writes eight fixed bytes under a fixed name; this test runs on its own folder contents, so
     * My Studio lists only this file.
     */
    private static String video() throws Exception {
        File file = new File(OutputFiles.getOutputFolder(), "made.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file.getAbsolutePath();
    }
}
