package b0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;

import java.io.IOException;
import java.io.InputStream;

/** The app's statics that R8 moved into this class: the asset image loader. */
public final class b_2 {

    /** Decodes an image from the app's assets, such as a LUT "lut/WARM.jpg"; null when it is missing. */
    public static Bitmap g(String assetPath) {
        try (InputStream input = VideoMakerApplication.Companion.getContext().getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }
}
