/*
 * Runs one of several UI or dispatch actions chosen by an integer code, using two stored objects
 * whose classes depend on that code. Its branches put a theme card into its downloading state, add
 * a picked bitmap as a sticker at a random spot, open the share screen for a finished video, or
 * pass an event to a method of a map entry's key. The remaining branches attach a runnable to an
 * activity's stop-observer fragment, or record the current time on one object and then run the
 * other. Callers must pair each code with objects of the classes that branch casts to, or run
 * throws ClassCastException.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;


import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;

import app.adapters.StickerAddedAdapter;
import model.ClipItem;
import app.textedit.StickerView;


import java.util.Date;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.random.RandomKt;
import kotlin.jvm.internal.Intrinsics;

public final class UiActionRunnable implements Runnable {
    /**
     * Picks the branch: 0 to 4 have their own cases, and any other value takes the default branch.
     */
    public final int type;
    /**
     * Operands of the chosen branch; the case for type fixes what class each must be.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                View view = (View) this.first;
                EditorBaseActivity activityHolder = (EditorBaseActivity) this.second;
                Intrinsics.checkNotNullParameter(activityHolder, "this$0");
                // The watch button is hidden and the downloading container shown inside the given
                // view before the activity shows its progress.
                view.findViewById(R.id.watchVideoButton).setVisibility(View.GONE);
                view.findViewById(R.id.downloadingViewContainer).setVisibility(View.VISIBLE);
                activityHolder.showDownloadProgress();
                return;
            case 1:
                Bitmap bitmap = (Bitmap) this.first;
                final BaseToolsEditActivity baseToolsEditActivity = (BaseToolsEditActivity) this.second;
                Intrinsics.checkNotNullParameter(baseToolsEditActivity, "this$0");
                // A null bitmap ends the branch with no sticker added.
                if (bitmap != null) {
                    // The same generated id is given to the ClipItem and to the StickerView built
                    // for it.
                    final int generateViewId = View.generateViewId();
                    final ClipItem clipItem = new ClipItem(bitmap, true, 0, baseToolsEditActivity.getVideoDuration(), generateViewId);
                    // Any item in edit is cleared and the previous selection leaves edit mode, so
                    // the new clip becomes the only selected one before the adapter is fully
                    // refreshed.
                    baseToolsEditActivity.stickerAdapter.clearInEdit();
                    StickerAddedAdapter stickerAdapter = baseToolsEditActivity.stickerAdapter;
                    ClipItem selectedItem = (ClipItem) stickerAdapter.selectedItem;
                    if (selectedItem != null) {
                        selectedItem.setInEdit(false);
                    }
                    stickerAdapter.mItemList.add(clipItem);
                    stickerAdapter.selectedItem = clipItem;
                    stickerAdapter.notifyDataSetChanged();
                    final FrameLayout frameLayout = (FrameLayout) baseToolsEditActivity.findCachedView(R.id.stickerContainer);
                    final StickerView stickerView = new StickerView(baseToolsEditActivity);
                    int width = ((FrameLayout) baseToolsEditActivity.findCachedView(R.id.stickerContainer)).getWidth();
                    int containerHeight = ((FrameLayout) baseToolsEditActivity.findCachedView(R.id.stickerContainer)).getHeight();
                    // Free width is the container width less the bitmap width, clamped to at least
                    // 1 so the random range is never empty; for example, a 1080-pixel container
                    // and a 1200-pixel bitmap give -120, which becomes 1, so the offset is 0 or 1.
                    int width2 = width - bitmap.getWidth();
                    if (width2 <= 0) {
                        width2 = 1;
                    }
                    int height = containerHeight - bitmap.getHeight();
                    // Free height is clamped the same way, so a sticker taller than the container
                    // starts at y 0 or 1.
                    int i2 = height > 0 ? height : 1;
                    Matrix matrix = stickerView.stickerMatrix;
                    kotlin.ranges.IntRange xRange = new kotlin.ranges.IntRange(0, width2);
                    kotlin.random.Random.Default random = kotlin.random.Random.Default;
                    Intrinsics.checkNotNullParameter(random, "random");
                    int offsetX;
                    try {
                        // nextInt over an inclusive range picks a value from 0 to width2; an
                        // IllegalArgumentException for an empty range would be rethrown as
                        // NoSuchElementException, though the clamp above keeps the range
                        // non-empty.
                        offsetX = RandomKt.nextInt(random, xRange);
                    } catch (IllegalArgumentException e) {
                        throw new NoSuchElementException(e.getMessage());
                    }
                    float tempX = offsetX;
                    kotlin.ranges.IntRange yRange = new kotlin.ranges.IntRange(0, i2);
                    Intrinsics.checkNotNullParameter(random, "random");
                    int offsetY;
                    try {
                        offsetY = RandomKt.nextInt(random, yRange);
                    } catch (IllegalArgumentException e) {
                        throw new NoSuchElementException(e.getMessage());
                    }
                    // The two random offsets are applied as a translation on the sticker's matrix
                    // before the bitmap is attached.
                    matrix.postTranslate(tempX, offsetY);
                    stickerView.stickerBitmap = bitmap;
                    stickerView.requestLayout();
                    stickerView.setInEdit(true);
                    stickerView.setId(generateViewId);
                    stickerView.setDeleteCallback(new RemoveStickerAction(baseToolsEditActivity, stickerView, clipItem));
                    // The view is added to the container before the clip tools are set up for the
                    // new clip.
                    frameLayout.addView(stickerView);
                    BaseToolsEditActivity.setupVideoClipTools(baseToolsEditActivity, clipItem, false);
                    return;
                }
                return;
            case 2:
                ProcessVideoActivity processVideoActivity = (ProcessVideoActivity) this.first;
                String str = (String) this.second;
                Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$outVideoPath");
                // Opens the share screen for the output path, then finishes the processing screen
                // so Back does not return to it.
                ShareVideoActivity.Companion.launch(processVideoActivity, str, true, false);
                processVideoActivity.finish();
                return;
            case 3:
                Map.Entry entry = (Map.Entry) this.first;
                kb.a_2 event = (kb.a_2) this.second;
                ((kb.b_2) entry.getKey()).a(event);
                return;
            case 4:
                Activity activity = (Activity) this.first;
                Runnable runnable = (Runnable) this.second;
                // The observer fragment is looked up by its tag, and a missing or removing one is
                // replaced. commitAllowingStateLoss lets the add proceed even after state is
                // saved, and executePendingTransactions applies it before the runnable is
                // attached.
                nb.a_2.b_2 stopFragment = nb.a_2.a(nb.a_2.b_2.class,
                        activity.getFragmentManager().findFragmentByTag("FirestoreOnStopObserverFragment"),
                        "FirestoreOnStopObserverFragment");
                if (stopFragment == null || stopFragment.isRemoving()) {
                    stopFragment = new nb.a_2.b_2();
                    activity.getFragmentManager().beginTransaction().add(stopFragment, "FirestoreOnStopObserverFragment").commitAllowingStateLoss();
                    activity.getFragmentManager().executePendingTransactions();
                }
                nb.a_2.a_3 observerListeners = stopFragment.q;
                // Adding to the fragment's listener collection is synchronized on that collection
                // object.
                synchronized (observerListeners) {
                    observerListeners.a.add(runnable);
                }
                return;
            default:
                ub.i_2 task = (ub.i_2) this.first;
                Runnable callable = (Runnable) this.second;
                task.getClass();
                // task.getClass() throws NullPointerException if task is null; otherwise the
                // current wall-clock time in milliseconds is stored on it before the second object
                // runs.
                task.g = new Date().getTime();
                callable.run();
                return;
        }
    }

    public UiActionRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
