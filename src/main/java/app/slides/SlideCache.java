/*
 * Decodes a path's image on its first get and returns the stored bitmap after that, until clear
 * empties the map.
 */
package app.slides;

import android.graphics.Bitmap;

import java.util.HashMap;

/** Decoded slide images of the preview, by path. */
public final class SlideCache {
    private final HashMap<String, Bitmap> images = new HashMap<>();

    public Bitmap get(String path) {
        Bitmap bitmap = images.get(path);
        // A null decode result is stored too, but it still reads as a miss, so that file is
        // decoded again next time.
        if (bitmap == null) {
            bitmap = SlideManager.loadImage(path);
            images.put(path, bitmap);
        }
        return bitmap;
    }

    public void clear() {
        images.clear();
    }
}
