/*
 * On click, centres the text in the overlay's edit field. The field is read at click time, not at
 * construction, so the click does nothing while the overlay has no field.
 */
package app.editor;

import android.view.View;

import app.textedit.EditTextView;
import app.textedit.TextOverlayView;

/**
 * The text style panel's "align centre" button.
 */
public final class AlignCenterClickListener implements View.OnClickListener {
    public final TextOverlayView target;
    public final int kind;

    public AlignCenterClickListener(TextOverlayView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EditTextView editTextView = this.target.editText;
        if (editTextView != null) {
            editTextView.applyAlignment(EditTextView.Alignment.CENTER);
        }
    }
}
