package info;

import app.media.MediaKind;

/**
 * One photo or video of the device, as read from MediaStore. A date header row has an empty path.
 */
public final class MediaInfo {
    private final long dateAdded;
    private final String filePath;
    private final String albumName;
    private final MediaKind kind;
    private final long duration;

    public MediaInfo(long dateAdded, String filePath, String albumName, MediaKind kind, long duration) {
        this.dateAdded = dateAdded;
        this.filePath = filePath;
        this.albumName = albumName;
        this.kind = kind;
        this.duration = duration;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getAlbumName() {
        return albumName;
    }

    public MediaKind getKind() {
        return kind;
    }

    public long getDuration() {
        return duration;
    }
}
