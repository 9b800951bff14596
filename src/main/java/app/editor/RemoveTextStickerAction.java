/*
 * A callback that deletes one text sticker. It hides the text timing and play controls, removes
 * the sticker view from the container and its model from the text sticker adapter, then leaves
 * text editing and resets the video controls.
 */
package app.editor;

import android.view.View;
import android.widget.FrameLayout;

import apps.maxx.multimedia.photovideomaker.R;

import app.adapters.TextStickerAdapter;
import model.TextItem;
import app.textedit.EditTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveTextStickerAction extends Lambda implements Function0 {
    public final BaseToolsEditActivity activity;
    public final EditTextView stickerView;
    public final TextItem textModel;

    public RemoveTextStickerAction(BaseToolsEditActivity activity, EditTextView stickerView, TextItem textModel) {
        super(0);
        this.activity = activity;
        this.stickerView = stickerView;
        this.textModel = textModel;
    }

    @Override
    public final Object invoke() {
        this.activity.getActiveToolView().findViewById(R.id.cropTimeViewInText).setVisibility(View.INVISIBLE);
        this.activity.getActiveToolView().findViewById(R.id.buttonPlayAndPauseInText).setVisibility(View.INVISIBLE);
        ((FrameLayout) this.activity.findCachedView(R.id.stickerContainer)).removeView(this.stickerView);
        TextStickerAdapter adapter = this.activity.textStickerAdapter;
        TextItem textModel = this.textModel;
        // Removal from mItemList is by the given model object, so it must be the one held in the
        // list; notifyDataSetChanged then redraws.
        Intrinsics.checkNotNullParameter(textModel, "textStickerAddedDataModel");
        adapter.mItemList.remove(textModel);
        adapter.notifyDataSetChanged();
        // Edit state is cleared on both the activity and the adapter before finishTextEditing
        // runs.
        this.activity.clearTextStickerEdit();
        this.activity.textStickerAdapter.clearInEdit();
        this.activity.resetVideoControls();
        this.activity.finishTextEditing();
        // Example: removing the last text sticker gives an item count of 0, which is below 1, so
        // the cancel button is hidden; with stickers left it stays.
        if (this.activity.textStickerAdapter.getItemCount() < 1) {
            this.activity.getActiveToolView().findViewById(R.id.cancelAddTextSticker).setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
