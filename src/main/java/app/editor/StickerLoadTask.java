/*
 * Background Runnable with two jobs, chosen by which constructor built it. Given a sticker path
 * and an editor, it resolves the path as a drawable resource id, turns that drawable into a 512 by
 * 512 bitmap, and posts it to the editor's UI thread. Given a video activity and output path, it
 * waits half a second and posts the path to that activity's UI thread. Any Throwable is rethrown
 * unchanged through rethrow so it escapes run().
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StickerLoadTask implements Runnable {
    public final int kind;
    /**
     * Holds a String in both kinds; its meaning depends on kind.
     */
    public final Object value; // sticker path or output video path
    public final Object owner; // BaseToolsEditActivity or ProcessVideoActivity

    public StickerLoadTask(Object value, BaseToolsEditActivity owner) {
        this.kind = 0;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: {
                    // The path must be a decimal integer; otherwise Integer.parseInt throws
                    // NumberFormatException, which propagates out of run.
                    String stickerPath = (String) value;
                    BaseToolsEditActivity baseToolsEditActivity = (BaseToolsEditActivity) owner;
                    Intrinsics.checkNotNullParameter(stickerPath, "$stickerPath");
                    Intrinsics.checkNotNullParameter(baseToolsEditActivity, "this$0");
                    VideoMakerApplication instance = VideoMakerApplication.instance;
                    Drawable drawable = VideoMakerApplication.Companion.getContext().getDrawable(Integer.parseInt(stickerPath));
                    // Stays null when getDrawable returns null, and a null bitmap is still posted
                    // to the UI thread.
                    Bitmap bitmap = null;
                    if (drawable != null) {
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            if (bitmapDrawable.getBitmap() != null) {
                                // A bitmap already 512 by 512 is used as is. Any other size is
                                // scaled with filtering to exactly 512 by 512, ignoring aspect
                                // ratio, so 256 by 128 is stretched unevenly.
                                if (512 == bitmapDrawable.getBitmap().getWidth() && 512 == bitmapDrawable.getBitmap().getHeight()) {
                                    bitmap = bitmapDrawable.getBitmap();
                                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                                } else {
                                    bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), 512, 512, true);
                                    Intrinsics.checkNotNullExpressionValue(bitmap, "createScaledBitmap(bitmap, width, height, true)");
                                }
                            } else {
                                // A BitmapDrawable with no bitmap aborts the task with
                                // IllegalArgumentException.
                                throw new IllegalArgumentException("bitmap is null");
                            }
                        } else {
                            // Other drawables are drawn into a new 512 by 512 ARGB bitmap; their
                            // bounds are saved first and restored after drawing, so the drawable
                            // keeps its original bounds.
                            Rect bounds = drawable.getBounds();
                            Intrinsics.checkNotNullExpressionValue(bounds, "bounds");
                            int left = bounds.left;
                            int top = bounds.top;
                            int right = bounds.right;
                            int bottom = bounds.bottom;
                            Bitmap createBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                            drawable.setBounds(0, 0, 512, 512);
                            drawable.draw(new Canvas(createBitmap));
                            drawable.setBounds(left, top, right, bottom);
                            Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
                            bitmap = createBitmap;
                        }
                    }
                    baseToolsEditActivity.runOnUiThread(new UiActionRunnable(1, bitmap, baseToolsEditActivity));
                    Unit unit = Unit.INSTANCE;
                    return;
                }
                default: {
                    ProcessVideoActivity processVideoActivity = (ProcessVideoActivity) owner;
                    String outVideoPath = (String) value;
                    Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
                    Intrinsics.checkNotNullParameter(outVideoPath, "$outVideoPath");
                    // Half-second pause on the running thread before the path is handed to the UI
                    // thread.
                    Thread.sleep(500L);
                    processVideoActivity.runOnUiThread(new UiActionRunnable(2, processVideoActivity, outVideoPath));
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets kind 1, which run() handles in its default branch.
     */
    public StickerLoadTask(ProcessVideoActivity processVideoActivity, String outVideoPath) {
        this.kind = 1;
        this.owner = processVideoActivity;
        this.value = outVideoPath;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site; the erased cast lets the original
        // Throwable leave run() unchanged.
        throw (T) thrown;
    }
}
