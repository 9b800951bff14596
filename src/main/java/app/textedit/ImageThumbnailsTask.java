/*
 * Renders a thumbnail strip for a list of image paths into the view's thumbnailBitmap, and the
 * Callable's only result is an empty string. The strip spans the view width minus padding on both
 * sides and is pre-filled. It is then crossed in tile-wide steps, and each step draws the image
 * whose list index is proportional to its x position. Each tile is a square with an opaque black
 * background and the image centred on it, kept per path in the view's bitmapCache so a repeated
 * path is built only once.
 */
package app.textedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;

import app.imaging.BitmapUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ImageThumbnailsTask implements Callable {
    public final ArrayList imagePathList;

    public final CropVideoTimeView view;

    @Override
    public final Object call() {
        CropVideoTimeView view = this.view;
        ArrayList imagePathList = this.imagePathList;
        Intrinsics.checkNotNullParameter(view, "this$0");
        Intrinsics.checkNotNullParameter(imagePathList, "$imagePathList");
        int thumbnailWidth = (int)((float)view.getWidth() - 2.0F * view.padding);
        // A width of zero or less makes createBitmap throw an exception; the height is 56 times
        // the display density.
        Bitmap emptyBitmap = Bitmap.createBitmap(thumbnailWidth, (int)(56.0F * view.getContext().getResources().getDisplayMetrics().density), Bitmap.Config.ARGB_8888);
        for(int x = 0; x < emptyBitmap.getWidth(); x++) {
            for(int y = 0; y < emptyBitmap.getHeight(); y++) {
                // Every pixel is set to the color int -1 before any tile is drawn, so any area the
                // tiles leave uncovered keeps that value.
                emptyBitmap.setPixel(x, y, -1);
            }
        }

        view.thumbnailBitmap = emptyBitmap;
        Canvas canvas = new Canvas(view.thumbnailBitmap);

        for (float dx = 0.0F; dx < (float)canvas.getWidth(); dx += view.density * 56.0F) {
            // The index is size times dx over width, truncated. With 10 paths and width 1000, dx
            // 168 gives index 1 and dx 336 gives index 3. Because dx stays below width, the index
            // stays below size, but an empty list throws on get(0).
            String imagePath = (String) imagePathList.get((int)(((float)imagePathList.size() * dx) / (float)canvas.getWidth()));
            Intrinsics.checkNotNullExpressionValue(imagePath, "imagePathList[(dx*imageP…List.size/width).toInt()]");

            Bitmap frameBitmap;
            if (view.bitmapCache.get(imagePath) == null) {
                int size = (int)(56 * view.getContext().getResources().getDisplayMetrics().density);
                Bitmap resizedCurrentBitmap = BitmapUtils.load(imagePath);

                // The square shrinks to the image's larger side only when both of its sides are
                // under the tile size.
                if (resizedCurrentBitmap.getWidth() < size && resizedCurrentBitmap.getHeight() < size) {
                    size = Math.max(resizedCurrentBitmap.getWidth(), resizedCurrentBitmap.getHeight());
                }

                resizedCurrentBitmap = BitmapUtils.scale(resizedCurrentBitmap, size);
                frameBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvasFrame = new Canvas(frameBitmap);
                canvasFrame.drawARGB(255, 0, 0, 0);
                // This centres the image: a 112-pixel-high image in a 168-pixel square is drawn 28
                // pixels down.
                canvasFrame.drawBitmap(resizedCurrentBitmap, (size - resizedCurrentBitmap.getWidth()) / 2.0F, (size - resizedCurrentBitmap.getHeight()) / 2.0F, null);
                Intrinsics.checkNotNullExpressionValue(frameBitmap, "resizedBitmapWithBg");

                // Later steps and later calls that hit the same path reuse this tile instead of
                // loading and scaling the image again.
                view.bitmapCache.put(imagePath, frameBitmap);
            } else {
                frameBitmap = (Bitmap) view.bitmapCache.get(imagePath);
            }

            canvas.drawBitmap(frameBitmap, dx, 0f, null);
        }

        return "";
    }

    public ImageThumbnailsTask(CropVideoTimeView view, ArrayList imagePathList) {
        this.view = view;
        this.imagePathList = imagePathList;
    }
}
