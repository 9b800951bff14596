package model;

import app.media.MediaKind;
import info.MediaInfo;

/**
 * A cell of the picker's media grid: the media and how many times it has been picked.
 */
public final class MediaItem {
    private final MediaInfo info;
    private int count;

    public MediaItem(MediaInfo info) {
        this.info = info;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getDateAdded() {
        return info.getDateAdded();
    }

    public String getFilePath() {
        return info.getFilePath();
    }

    public MediaKind getKind() {
        return info.getKind();
    }

    public long getDuration() {
        return info.getDuration();
    }
}
