package app.media;

/**
 * What the media picker lists: photos or videos.
 */
public enum MediaKind {
    PHOTO,
    VIDEO
}
