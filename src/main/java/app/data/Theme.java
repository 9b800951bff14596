package app.data;

/**
 * A theme of the Home list, filled from its Firestore document: its name, the link of its video,
 * the link of its thumbnail and the file name it is cached under (<cacheDir>/<fileName>.mp4).
 */
public final class Theme {
    private String name = "";
    private String link = "";
    private String thumb = "";
    private String fileName = "";

    public Theme() {
    }

    public String getName() {
        return this.name;
    }

    public String getLink() {
        return this.link;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getFileName() {
        return this.fileName;
    }
}
