package app.imaging;

import android.graphics.Bitmap;

import app.slides.SlideManager;

/** Image helpers for the thumbnails. */
public final class BitmapUtils {

    /** Decodes an image file, sampled down for display. */
    public static Bitmap load(String path) {
        return SlideManager.loadImage(path);
    }

    /** The bitmap scaled so that its longer side is size, keeping its shape. */
    public static Bitmap scale(Bitmap bitmap, int size) {
        float ratio = size / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }
}
