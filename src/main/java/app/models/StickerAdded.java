package app.models;

import java.io.Serializable;

/** A sticker over the photo slideshow: its frame-sized image file and the time range it shows in (ms). */
public final class StickerAdded implements Serializable {
    private final String stickerPath;
    private final int startOffset;
    private final int endOffset;

    public StickerAdded(String stickerPath, int startOffset, int endOffset) {
        this.stickerPath = stickerPath;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public String getStickerPath() {
        return stickerPath;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }
}
