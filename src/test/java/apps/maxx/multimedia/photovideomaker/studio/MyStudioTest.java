/*
 * Robolectric tests for the My Studio screen, driven as a user would reach it. Each test first
 * writes small fake videos into the OutputFiles folder with set modified times. It then opens
 * HomeActivity, clicks its button and builds MyStudioActivity from the intent that click started.
 * From there it checks list order, selection mode, the delete dialog, the per-item popup menu and
 * what a tap starts. The static helpers (idle, waitFor, item, assertReadable, resetFileProvider)
 * are also used by ShareVideoTest and must keep their signatures.
 */
package apps.maxx.multimedia.photovideomaker.studio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.files.OutputFiles;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import models.MyStudioDataModel;

/** My Studio, opened from Home's My Studio button: list, selection, delete, item menu, tap. */
@RunWith(RobolectricTestRunner.class)
public class MyStudioTest {
    /**
     * Set by open; kept so a test can pause and resume the same activity instance and make it
     * reload its list.
     */
    private ActivityController<MyStudioActivity> controller;

    @Before
    public void freshFileProvider() throws Exception {
        resetFileProvider();
    }

    @Test
    public void listsOutputVideosNewestFirstAndShowsEmptyState() throws Exception {
        // open(0) writes no files and skips its wait, so the empty state is awaited here instead.
        MyStudioActivity studio = open(0);
        waitFor(() -> studio.findViewById(R.id.iconNoItem).getVisibility() == View.VISIBLE);
        assertEquals(0, studio.adapter.getItemCount());
        // Modified times 1000 and 5000 ms make b.mp4 the newer file, so it must be at position 0.
        File older = video("a.mp4", 1000), newer = video("b.mp4", 5000);
        // A non-video file in the same folder; the expected count of 2 below shows it is left out.
        new File(OutputFiles.getOutputFolder(), "notes.txt").createNewFile();
        // Pausing and resuming is what makes the activity rebuild its list; the newly written
        // files appear only after this.
        controller.pause().resume();
        // Polled rather than asserted at once, because the count only changes after loading has
        // finished and its result has reached the main looper.
        waitFor(() -> studio.adapter.getItemCount() == 2);
        assertEquals(View.GONE, studio.findViewById(R.id.iconNoItem).getVisibility());
        assertEquals(newer.getAbsolutePath(), studio.adapter.mItemList.get(0).getFilePath());
        assertEquals(older.getAbsolutePath(), studio.adapter.mItemList.get(1).getFilePath());
    }

    @Test
    public void longPressSelectsAndSelectAllFlipsItsIcon() throws Exception {
        // open(2) writes v0.mp4 (1000 ms) and v1.mp4 (2000 ms), so v1 sits at position 0.
        MyStudioActivity studio = open(2);
        ImageView selectAll = studio.findViewById(R.id.subRightButton);
        assertEquals(View.GONE, selectAll.getVisibility());
        item(studio, 0).performLongClick();
        idle();
        assertTrue(studio.selectionMode);
        assertEquals(View.VISIBLE, selectAll.getVisibility());
        assertEquals(View.VISIBLE, studio.findViewById(R.id.rightButton).getVisibility());
        assertEquals(View.VISIBLE, ((CheckBox) item(studio, 1).findViewById(R.id.checkBox)).getVisibility());
        // With one of two items selected, the select-all icon shows its "none" state.
        waitFor(() -> icon(selectAll, R.drawable.ic_check_all_none));
        selectAll.performClick();
        waitFor(() -> studio.adapter.getSelectedCount() == 2 && icon(selectAll, R.drawable.ic_check_all));
        selectAll.performClick();
        waitFor(() -> studio.adapter.getSelectedCount() == 0 && icon(selectAll, R.drawable.ic_check_all_none));
        // In selection mode a tap toggles the check instead of opening anything, hence no started
        // activity.
        item(studio, 1).performClick();
        waitFor(() -> studio.adapter.getSelectedCount() == 1);
        assertNull(shadowOf(studio).getNextStartedActivity());
        // Set directly: the first back press must only close the drawer and leave selection mode
        // on.
        studio.drawerOpen = true;
        View back = studio.findViewById(R.id.headerView).findViewById(R.id.backButton);
        back.performClick();
        assertFalse(studio.drawerOpen);
        assertTrue(studio.selectionMode);
        // The second back press leaves selection mode and clears every check; only the third
        // finishes the activity.
        back.performClick();
        idle();
        assertFalse(studio.selectionMode);
        assertEquals(0, studio.adapter.getSelectedCount());
        assertEquals(View.GONE, selectAll.getVisibility());
        assertFalse(studio.isFinishing());
        back.performClick();
        assertTrue(studio.isFinishing());
    }

    @Test
    public void deleteSelectedAsksFirstAndToastsWhenNothingChecked() throws Exception {
        MyStudioActivity studio = open(2);
        // Newest first: kept is v1 at position 0, gone is v0 at position 1.
        String kept = studio.adapter.mItemList.get(0).getFilePath();
        String gone = studio.adapter.mItemList.get(1).getFilePath();
        // Per the test's expectations, the long press checks item 0 and the tap unchecks it. The
        // delete button then finds nothing selected and shows a toast without creating a dialog.
        item(studio, 0).performLongClick();
        item(studio, 0).performClick();
        idle();
        studio.findViewById(R.id.rightButton).performClick();
        assertEquals(studio.getString(R.string.nothing_item_selected), ShadowToast.getTextOfLatestToast());
        assertNull(studio.dialog);
        item(studio, 1).performClick();
        idle();
        // For each target the delete dialog is opened again and one view is clicked. A click on
        // the card keeps the dialog up; No, Close and the message's grandparent view each dismiss
        // it.
        for (int id : new int[] {R.id.dialogCard, R.id.buttonNo, R.id.buttonClose, R.id.dialogMessage}) {
            studio.findViewById(R.id.rightButton).performClick();
            View button = studio.dialog.findViewById(id);
            (id == R.id.dialogMessage ? (View) button.getParent().getParent() : button).performClick();
            // The dialog may be null or merely hidden after a dismissal; both count as not
            // showing.
            assertEquals(id == R.id.dialogCard, studio.dialog != null && studio.dialog.isShowing());
        }
        // None of the four dismissals deleted anything.
        assertTrue(new File(gone).exists());
        studio.findViewById(R.id.rightButton).performClick();
        studio.dialog.findViewById(R.id.buttonYes).performClick();
        // Deletion is complete only when the list has shrunk and the loading dialog has been
        // cleared.
        waitFor(() -> studio.adapter.getItemCount() == 1 && studio.loadingDialog == null);
        assertFalse(new File(gone).exists());
        assertTrue(new File(kept).exists());
        assertEquals(kept, studio.adapter.mItemList.get(0).getFilePath());
    }

    @Test
    public void itemMenuDeleteRemovesOnlyThatVideoAfterYes() throws Exception {
        MyStudioActivity studio = open(2);
        String gone = studio.adapter.mItemList.get(1).getFilePath();
        // The menu's delete only asks; the file stays until Yes is clicked.
        menu(studio, 1, R.id.delete);
        assertTrue(new File(gone).exists());
        studio.dialog.findViewById(R.id.buttonYes).performClick();
        waitFor(() -> studio.adapter.getItemCount() == 1);
        assertFalse(new File(gone).exists());
        // The folder holds nothing but the kept video, so no other file was removed.
        assertEquals(1, OutputFiles.getOutputFolder().listFiles().length);
    }

    @Test
    public void itemMenuEditOpensVideoSlideWithTheVideo() throws Exception {
        MyStudioActivity studio = open(1);
        Intent intent = menu(studio, 0, R.id.edit);
        assertEquals(VideoSlideActivity.class.getName(), intent.getComponent().getClassName());
        // VideoSlideActivity receives the path as a one-element list under "Video picked list".
        assertEquals(new ArrayList<>(Arrays.asList(path(studio, 0))), intent.getStringArrayListExtra("Video picked list"));
    }

    @Test
    public void itemMenuTrimOpensTrimWithTheVideo() throws Exception {
        MyStudioActivity studio = open(1);
        Intent intent = menu(studio, 0, R.id.trim);
        assertEquals(TrimVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path(studio, 0), intent.getStringExtra("path"));
    }

    @Test
    public void itemMenuShareSendsTheVideoAsReadableContentUri() throws Exception {
        MyStudioActivity studio = open(1);
        Intent chooser = menu(studio, 0, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream must be a content URI whose bytes match the file.
        assertReadable(studio, send.getParcelableExtra(Intent.EXTRA_STREAM), path(studio, 0));
    }

    @Test
    public void tapOpensShareScreenWithTheVideo() throws Exception {
        MyStudioActivity studio = open(2);
        item(studio, 1).performClick();
        // Outside selection mode a tap starts ShareVideoActivity at once.
        Intent intent = shadowOf(studio).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path(studio, 1), intent.getStringExtra("videoPath"));
    }

    /**
     * Requires a content scheme and that bytes read through the resolver equal the file's bytes.
     * This proves the FileProvider maps the URI back to that file.
     */
    static void assertReadable(android.content.Context context, Uri uri, String path) throws Exception {
        assertEquals("content", uri.getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(new File(path).toPath()), in.readAllBytes());
        }
    }

    /**
     * Writes v0..v(n-1) with modified times 1000·(i+1) ms. It then goes through HomeActivity's
     * button and builds MyStudioActivity from the intent that button started, so any extras it
     * carries are kept. The controller is stored for later pause and resume.
     */
    private MyStudioActivity open(int videos) throws Exception {
        for (int i = 0; i < videos; i++) {
            video("v" + i + ".mp4", 1000 * (i + 1));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.buttonMyStudio).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyStudioActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MyStudioActivity.class, intent).setup();
        MyStudioActivity studio = controller.get();
        // A count of 0 is already true before loading finishes, so that case returns without
        // waiting.
        if (videos > 0) {
            waitFor(() -> studio.adapter.getItemCount() == videos);
        }
        return studio;
    }

    /**
     * Each file holds its own name as bytes, so files differ in content and assertReadable can
     * tell them apart. The modified time sets the list order.
     */
    private static File video(String name, long modified) throws Exception {
        File file = new File(OutputFiles.getOutputFolder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(modified);
        return file;
    }

    private static String path(MyStudioActivity studio, int position) {
        return studio.adapter.mItemList.get(position).getFilePath();
    }

    /**
     * The RecyclerView creates no view holders until it is measured and laid out; here it uses a
     * 1080×1920 frame. Positions must fit in that frame, or findViewHolderForAdapterPosition
     * returns null.
     */
    static View item(MyStudioActivity studio, int position) {
        RecyclerView list = studio.findViewById(R.id.allMyStudioListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the item's menu button and finds the ListView inside the latest popup. It then clicks
     * the entry whose MenuItem id matches; if no id matches, nothing is clicked. It returns the
     * next started activity, which is null for delete because delete opens a dialog instead.
     */
    private static Intent menu(MyStudioActivity studio, int position, int itemId) {
        item(studio, position).findViewById(R.id.buttonMenu).performClick();
        idle();
        PopupWindow popup = shadowOf(studio.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                break;
            }
        }
        idle();
        // Choosing an entry must also dismiss the popup.
        assertFalse(popup.isShowing());
        return shadowOf(studio).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first ListView found, or null if the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Drawables loaded from the same resource share one ConstantState, so identity comparison
     * tells which icon is set.
     */
    private static boolean icon(ImageView view, int res) {
        return view.getDrawable().getConstantState() == view.getContext().getDrawable(res).getConstantState();
    }

    /**
     * FileProvider keeps path strategies per authority in the static sCache map. Clearing it
     * through reflection drops entries left by an earlier test. The provider is then created under
     * this authority with URI grants enabled, so content URIs with that authority can be opened in
     * tests.
     */
    static void resetFileProvider() throws Exception {
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "apps.maxx.multimedia.photovideomaker.provider";
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(info);
    }

    static void idle() {
        // Runs every task queued on the main looper, including ones posted from background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries up to 250 times, 20 ms apart, so roughly 5 seconds, idling the main looper each time
     * so posted results can land. The final assert fails the test if the condition is still false.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
