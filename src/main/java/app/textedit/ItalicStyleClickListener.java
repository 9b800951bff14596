/*
 * On click, gives the current text sticker Typeface style 2 (ITALIC). applyTextStyle stores it in
 * textStyle and sets the default typeface of that style.
 */
package app.textedit;

import android.view.View;

/**
 * The text style panel's "italic" button.
 */
public final class ItalicStyleClickListener implements View.OnClickListener {
    public final TextOverlayView target;
    public final int kind;

    public ItalicStyleClickListener(TextOverlayView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EditTextView editTextView = this.target.editText;
        // No effect while no sticker is being edited.
        if (editTextView != null) {
            editTextView.applyTextStyle(2);
        }
    }
}
