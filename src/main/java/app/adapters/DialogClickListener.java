/*
 * Click handler whose kind code, fixed at construction, decides how the untyped owner and argument
 * are cast and used. Kind 0 hands an effect name to an EffectAdapter callback. Kind 1 dismisses an
 * EditorBaseActivity dialog and runs the optional confirm callback. Any other kind asks a
 * BaseToolsEditActivity to confirm deleting all stickers, passing a ClearStickersAction built with
 * the delete-all button.
 */
package app.adapters;

import android.view.View;

import apps.maxx.multimedia.photovideomaker.R;

import editor.EditorBaseActivity;
import app.editor.BaseToolsEditActivity;
import app.editor.ClearStickersAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object argument;
    public final int kind;

    public DialogClickListener(int kind, Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                EffectAdapter effectAdapter = (EffectAdapter) owner;
                String effect = (String) argument;

                ((Function1) effectAdapter.callback).invoke(effect);
                break;
            case 1:
                EditorBaseActivity holder = (EditorBaseActivity) owner;
                Function0 onClickYes = (Function0) argument;
                holder.dismissDialog();
                // Unlike the matching branch in ActionClickListener, a null callback is accepted
                // here, and only the dismiss happens.
                if (onClickYes != null)
                    onClickYes.invoke();
                break;
            default:
                BaseToolsEditActivity activity = (BaseToolsEditActivity) owner;
                View btnDeleteAll = (View) argument;
                String message = activity.getString(R.string.do_you_want_delete_all_sticker);
                activity.showConfirmDialog(message, new ClearStickersAction(activity, btnDeleteAll));
        }
    }
}
