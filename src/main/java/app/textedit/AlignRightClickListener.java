/*
 * On click, sets the text overlay's current text sticker to right alignment, which EditTextView
 * turns into end gravity centred vertically.
 */
package app.textedit;

import android.view.View;

/**
 * The text style panel's "align right" button.
 */
public final class AlignRightClickListener implements View.OnClickListener {
    public final TextOverlayView target;
    public final int kind;

    public AlignRightClickListener(TextOverlayView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EditTextView editTextView = this.target.editText;
        // Nothing happens while no text sticker is being edited.
        if (editTextView != null) {
            editTextView.applyAlignment(EditTextView.Alignment.RIGHT);
        }
    }
}
