/*
 * Handles clicks for three kinds of button, chosen by kind. Kinds 0 and 1 close the owning
 * editor's dialog and then run a callback. Any other kind makes a music list row the adapter's
 * selected, playing item. The owner and extra fields are untyped and are cast for each kind, so a
 * listener built with a kind that does not match its owner's type fails with ClassCastException
 * when clicked.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.view.View;

import app.adapters.MusicListAdapter;
import model.AudioItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the music-list branch.
     */
    public final int kind;
    public final Object owner; // EditorBaseActivity or MusicListAdapter
    public final Object extra; // Function0 or AudioItem

    public ChoiceClickListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EditorBaseActivity editorBaseActivity = (EditorBaseActivity) this.owner;
                Function0 actionCallback = (Function0) this.extra;
                Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
                // Kind 0 requires a callback; a null one fails here, before the dialog is
                // dismissed.
                Intrinsics.checkNotNullParameter(actionCallback, "$onClickYes");
                editorBaseActivity.dismissDialog();
                actionCallback.invoke();
                return;
            }
            case 1: {
                EditorBaseActivity editorBaseActivity = (EditorBaseActivity) this.owner;
                Function0 actionCallback = (Function0) this.extra;
                Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
                editorBaseActivity.dismissDialog();
                // Kind 1 differs from kind 0 only in allowing a null callback: the dialog is still
                // dismissed and nothing else runs.
                if (actionCallback != null) {
                    actionCallback.invoke();
                    return;
                }
                return;
            }
            default: {
                MusicListAdapter musicListAdapter = (MusicListAdapter) this.owner;
                AudioItem audioItem = (AudioItem) this.extra;
                Intrinsics.checkNotNullParameter(musicListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(audioItem, "$item");
                // Clicking the row that is already selected does nothing, so onItemPlay is not
                // called again for it.
                if (!Intrinsics.areEqual(musicListAdapter.selectedItem, audioItem)) {
                    // The previous selection loses both flags and is reset before the new item is
                    // marked, so this path leaves one item selected and playing.
                    AudioItem previousItem = (AudioItem) musicListAdapter.selectedItem;
                    if (previousItem != null) {
                        previousItem.setSelect(false);
                        previousItem.setPlaying(false);
                        previousItem.reset();
                    }
                    musicListAdapter.selectedItem = audioItem;
                    audioItem.setSelect(true);
                    audioItem.setPlaying(true);
                    musicListAdapter.listener.onItemPlay(audioItem);
                    // The whole list is redrawn because both the old row and the new row changed.
                    musicListAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
        }
    }
}
