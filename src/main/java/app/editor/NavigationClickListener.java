/*
 * A click listener that, by actionId, cancels an editor screen (0), left-aligns an overlay's edit
 * text (1), or for any other id calls StickerChooserView.showStickerCollection5 on the captured
 * chooser.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.view.KeyEvent;
import android.view.View;

import app.textedit.EditTextView;
import app.textedit.StickerChooserView;
import app.textedit.TextOverlayView;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int actionId;
    public final KeyEvent.Callback target;

    public NavigationClickListener(KeyEvent.Callback callback, int i) {
        this.actionId = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        // target must be of the type the chosen case casts to; otherwise ClassCastException is
        // thrown on click.
        switch (this.actionId) {
            case 0:
                EditorBaseActivity editorBaseActivity = (EditorBaseActivity) this.target;
                Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
                // Cancel handling lives in EditorBaseActivity.onCancelClicked; the clicked view
                // itself is not used.
                editorBaseActivity.onCancelClicked();
                return;
            case 1:
                TextOverlayView textOverlayView = (TextOverlayView) this.target;
                Intrinsics.checkNotNullParameter(textOverlayView, "this$0");
                EditTextView editTextView = textOverlayView.editText;
                // Without an edit text view, the alignment tap is dropped.
                if (editTextView != null) {
                    editTextView.applyAlignment(EditTextView.Alignment.LEFT);
                    return;
                }
                return;
            default:
                StickerChooserView.showStickerCollection5((StickerChooserView) this.target);
                return;
        }
    }
}
