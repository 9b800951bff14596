/*
 * Click handler for an editor dialog: kind 0 dismisses the dialog, and any other kind hands the
 * click to the activity's static handleDialogAction.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final EditorBaseActivity owner;

    public ClickActionListener(EditorBaseActivity editorBaseActivity, int kind) {
        this.kind = kind;
        this.owner = editorBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditorBaseActivity editorBaseActivity = this.owner;
                Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
                editorBaseActivity.dismissDialog();
                return;
            default:
                // The owner is passed straight to the static handler with no null check here.
                EditorBaseActivity.handleDialogAction(this.owner);
                return;
        }
    }
}
