package model;

import android.graphics.Bitmap;

/**
 * An image sticker added in the editor: its bitmap, whether it is being edited, the time range it
 * shows in (ms) and the id of its StickerView.
 */
public final class ClipItem {
    private final Bitmap bitmap;
    private boolean inEdit;
    private int startTimeMilSec;
    private int endTimeMilSec;
    private final int viewId;

    public ClipItem(Bitmap bitmap, boolean inEdit, int startTimeMilSec, int endTimeMilSec, int viewId) {
        this.bitmap = bitmap;
        this.inEdit = inEdit;
        this.startTimeMilSec = startTimeMilSec;
        this.endTimeMilSec = endTimeMilSec;
        this.viewId = viewId;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final boolean getInEdit() {
        return this.inEdit;
    }

    public final void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
    }

    public final int getStartTimeMilSec() {
        return this.startTimeMilSec;
    }

    public final void setStartTimeMilSec(int startTimeMilSec) {
        this.startTimeMilSec = startTimeMilSec;
    }

    public final int getEndTimeMilSec() {
        return this.endTimeMilSec;
    }

    public final void setEndTimeMilSec(int endTimeMilSec) {
        this.endTimeMilSec = endTimeMilSec;
    }

    public final int getViewId() {
        return this.viewId;
    }
}
