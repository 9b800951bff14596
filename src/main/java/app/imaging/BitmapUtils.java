package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.slides.SlideManager;
import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;

import java.io.IOException;
import java.io.InputStream;

/** Image helpers for the thumbnails and the slideshow's assets. */
public final class BitmapUtils {

    /** Decodes an image file, sampled down for display. */
    public static Bitmap load(String path) {
        return SlideManager.loadImage(path);
    }

    /** Decodes an image from the app's assets, such as a LUT "lut/WARM.jpg"; null when it is missing. */
    public static Bitmap loadAsset(String assetPath) {
        try (InputStream input = VideoMakerApplication.Companion.getContext().getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }

    /** The bitmap scaled so that its longer side is size, keeping its shape. */
    public static Bitmap scale(Bitmap bitmap, int size) {
        float ratio = size / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }
}
