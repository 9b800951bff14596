package app.theme;

import java.io.Serializable;

/** The theme of a photo slideshow: its name ("none" for no theme) and its overlay video. */
public final class ThemeData implements Serializable {
    public final String name;
    public final String videoPath;

    public ThemeData(String name, String videoPath) {
        this.name = name;
        this.videoPath = videoPath;
    }
}
