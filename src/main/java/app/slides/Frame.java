package app.slides;

import android.graphics.Bitmap;

/** What one output frame shows: the current and the next slide, their LUTs and the transition progress. */
public final class Frame {
    public final Bitmap image;
    public final Bitmap nextImage;
    public final Bitmap lut;
    public final Bitmap nextLut;
    public final float progress;

    public Frame(Bitmap image, Bitmap nextImage, Bitmap lut, Bitmap nextLut, float progress) {
        this.image = image;
        this.nextImage = nextImage;
        this.lut = lut;
        this.nextLut = nextLut;
        this.progress = progress;
    }
}
