package app.models;

import app.drawing.StickerDrawer;

/** A sticker ready to draw in the export: its time range (ms) and its drawer. */
public final class StickerDrawItem {
    private final int startOffset;
    private final int endOffset;
    private final StickerDrawer stickerDrawer;

    public StickerDrawItem(int startOffset, int endOffset, StickerDrawer stickerDrawer) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.stickerDrawer = stickerDrawer;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public StickerDrawer getStickerDrawer() {
        return stickerDrawer;
    }
}
