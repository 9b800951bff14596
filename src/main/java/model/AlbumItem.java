package model;

import java.util.ArrayList;

import info.MediaInfo;

/**
 * A device folder (MediaStore bucket) with its media, newest first.
 */
public final class AlbumItem {
    private final String albumName;
    private final ArrayList<MediaInfo> mediaItemPaths = new ArrayList<>();

    public AlbumItem(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public ArrayList<MediaInfo> getMediaItemPaths() {
        return mediaItemPaths;
    }
}
