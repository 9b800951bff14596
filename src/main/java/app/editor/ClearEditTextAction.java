/*
 * A callback with no arguments that closes the text editor's keyboard, passes its edit text view
 * to BaseToolsEditActivity.attachSticker, and returns Unit.
 */
package app.editor;

import app.textedit.EditTextView;
import app.textedit.TextOverlayView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearEditTextAction extends Lambda implements Function0 {
    public final BaseToolsEditActivity activity;

    public ClearEditTextAction(BaseToolsEditActivity activity2) {
        super(0);
        this.activity = activity2;
    }

    @Override
    public final Object invoke() {
        TextOverlayView textOverlayView = this.activity.textEditor;
        if (textOverlayView != null) {
            textOverlayView.hideKeyboard();
        }
        // textEditor is read again after the keyboard is hidden; if the overlay or its edit text
        // view is null, nothing is attached.
        TextOverlayView textOverlayView2 = this.activity.textEditor;
        if (textOverlayView2 != null) {
            EditTextView editTextView = textOverlayView2.getEditTextView();
            if (editTextView != null) {
                BaseToolsEditActivity.attachSticker(this.activity, editTextView);
            }
        }
        return Unit.INSTANCE;
    }
}
