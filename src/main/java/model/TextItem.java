/*
 * Holds one text sticker's state: the EditTextView that draws it, an edit flag, and its start and
 * end times in ms. Only the view is fixed; the flag and both times can be changed after creation.
 */
package model;

import app.textedit.EditTextView;

/**
 * A text sticker added in the editor: its view, whether it is being edited and the time range it
 * shows in (ms).
 */
public final class TextItem {
    private final EditTextView textView;
    private boolean inEdit;
    private int startTimeMilSec;
    private int endTimeMilSec;

    public TextItem(EditTextView textView, boolean inEdit, int startTimeMilSec, int endTimeMilSec) {
        this.textView = textView;
        this.inEdit = inEdit;
        this.startTimeMilSec = startTimeMilSec;
        this.endTimeMilSec = endTimeMilSec;
    }

    public final EditTextView getTextView() {
        return this.textView;
    }

    /**
     * Reads the text from the view on every call instead of keeping a copy, so edits made in the
     * view show up here at once.
     */
    public final String getText() {
        return this.textView.getMainText();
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

    /**
     * Changes only the stored range; the view itself is not touched.
     */
    public final void setStartTimeMilSec(int startTimeMilSec) {
        this.startTimeMilSec = startTimeMilSec;
    }

    public final int getEndTimeMilSec() {
        return this.endTimeMilSec;
    }

    public final void setEndTimeMilSec(int endTimeMilSec) {
        this.endTimeMilSec = endTimeMilSec;
    }
}
