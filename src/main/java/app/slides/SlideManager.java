package app.slides;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.imaging.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The slideshow's timeline: each slide shows for slideDuration ms, then the transition to the next
 * one takes transitionDuration ms. getFrame maps a time to the slides and LUTs to draw.
 */
public final class SlideManager {
    public static final int MAX_SIZE = 1080;

    public final ArrayList<SlideData> slideList = new ArrayList<>();
    public int currentIndex;
    public int slideDuration = 3000;
    public int transitionDuration = 1000;
    public Bitmap currentImage;
    public Bitmap currentSecondaryImage;
    public Bitmap nextImage;
    public int currentInfo;
    public Bitmap currentLut;
    public Bitmap nextLut;
    public String defaultLut = "lut/ORIGINAL.jpg";
    /** The preview's image cache; the export decodes each image once as its slide comes. */
    public SlideCache cache;
    private final HashMap<String, Bitmap> luts = new HashMap<>();

    /** Decodes an image file, sampled down so that its longer side is at most about MAX_SIZE. */
    public static Bitmap loadImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public int getTotalDuration() {
        return slideList.size() * (slideDuration + transitionDuration);
    }

    public Frame getFrame(int timeMs) {
        int slot = slideDuration + transitionDuration;
        int index = Math.min(timeMs / slot, slideList.size() - 1);
        boolean hasNext = index < slideList.size() - 1;
        if (index != currentIndex || currentImage == null) {
            currentImage = index == currentIndex + 1 && nextImage != null ? nextImage : image(index);
            currentIndex = index;
            currentInfo = slideList.get(index).info;
            nextImage = null;
        }
        if (hasNext && nextImage == null) {
            nextImage = image(index + 1);
        }
        currentLut = lut("lut/" + slideList.get(index).lutName + ".jpg");
        nextLut = lut(hasNext ? "lut/" + slideList.get(index + 1).lutName + ".jpg" : defaultLut);
        int inSlide = timeMs - index * slot;
        float progress = hasNext && inSlide > slideDuration ? Math.min(1f, (inSlide - slideDuration) / (float) transitionDuration) : 0f;
        return new Frame(currentImage, hasNext ? nextImage : currentImage, currentLut, nextLut, progress);
    }

    private Bitmap image(int index) {
        String path = slideList.get(index).image;
        return cache != null ? cache.get(path) : loadImage(path);
    }

    private Bitmap lut(String assetPath) {
        Bitmap lut = luts.get(assetPath);
        if (lut == null) {
            lut = BitmapUtils.loadAsset(assetPath);
            luts.put(assetPath, lut);
        }
        return lut;
    }
}
