package model;

import java.io.Serializable;

/**
 * A sticker or text for the export: a PNG the size of the video frame with the sticker drawn at
 * its place, shown from startOffset to endOffset (ms).
 */
public final class StickerData implements Serializable {
    private final String stickerPath;
    private final int startOffset;
    private final int endOffset;

    public StickerData(String stickerPath, int startOffset, int endOffset) {
        this.stickerPath = stickerPath;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public final String getStickerPath() {
        return this.stickerPath;
    }

    public final int getStartOffset() {
        return this.startOffset;
    }

    public final int getEndOffset() {
        return this.endOffset;
    }
}
