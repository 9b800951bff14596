package app.slides;

import java.io.Serializable;

/** One slide of the photo slideshow: its image, the image drawn behind it, its place and its LUT. */
public final class SlideData implements Serializable {
    public final String image;
    public final String secondaryImage;
    public final int info;
    public String lutName;

    public SlideData(String image, String secondaryImage, int info, String lutName) {
        this.image = image;
        this.secondaryImage = secondaryImage;
        this.info = info;
        this.lutName = lutName;
    }
}
