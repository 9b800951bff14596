/*
 * One click handler whose behaviour is chosen by the kind code given at construction, with the
 * untyped target and item cast to match. Kind 0 marks a transition as selected in a
 * TransitionAdapter and then passes it to the adapter's onItemClick. Kind 1 moves text-editing
 * focus to one TextItem in a TextStickerAdapter. Any other kind dismisses an EditorBaseActivity
 * dialog and then runs the confirm callback. A target or item of the wrong type for its kind fails
 * with a ClassCastException only when the view is clicked.
 */
package app.adapters;

import android.view.View;

import editor.EditorBaseActivity;

import app.selection.SelectableTransition;
import model.TextItem;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object item;
    public final int kind;

    public ActionClickListener(int kind, Object target, Object item) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TransitionAdapter transitionAdapter = (TransitionAdapter) target;
                SelectableTransition transition = (SelectableTransition) item;

                transitionAdapter.selectTransition(transition.getGsTransition());
                transitionAdapter.onItemClick.invoke(transition);
                break;
            case 1:
                TextStickerAdapter textAdapter = (TextStickerAdapter) target;
                TextItem textItem = (TextItem) item;

                textAdapter.clearInEdit();
                TextItem previousItem = (TextItem) textAdapter.selectedItem;
                if (previousItem != null) {
                    previousItem.setInEdit(false);
                }

                textItem.setInEdit(true);
                // The new selection is stored before the redraw and the listener call, so both
                // already see it.
                textAdapter.selectedItem = textItem;
                textAdapter.notifyDataChanged();
                textAdapter.listener.onItemClick(textItem);
                break;
            default:
                EditorBaseActivity holder = (EditorBaseActivity) this.target;
                Function0 onClickYes = (Function0) this.item;
                holder.dismissDialog();
                onClickYes.invoke();
        }
    }
}
