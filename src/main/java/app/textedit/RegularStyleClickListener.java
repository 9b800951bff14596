/*
 * On click, gives the current text sticker Typeface style 0 (NORMAL), which also drops any bold or
 * italic set before.
 */
package app.textedit;

import android.view.View;

/**
 * The text style panel's "regular" button.
 */
public final class RegularStyleClickListener implements View.OnClickListener {
    public final TextOverlayView target;
    public final int kind;

    public RegularStyleClickListener(TextOverlayView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EditTextView editTextView = this.target.editText;
        // No effect while no sticker is being edited.
        if (editTextView != null) {
            editTextView.applyTextStyle(0);
        }
    }
}
