/*
 * A no-argument callback that deletes one image sticker. It removes the sticker's view from the
 * container and its clip item from the sticker adapter, then clears sticker edit state. It also
 * hides the sticker tool's crop and play controls, resets video controls, and hides the cancel
 * button once no stickers remain.
 */
package app.editor;

import android.view.View;
import android.widget.FrameLayout;

import app.adapters.StickerAddedAdapter;
import model.ClipItem;
import app.textedit.StickerView;
import apps.maxx.multimedia.photovideomaker.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveStickerAction extends Lambda implements Function0 {
    public final BaseToolsEditActivity editor;
    public final StickerView stickerView;
    public final ClipItem dataModel;

    public RemoveStickerAction(BaseToolsEditActivity baseToolsEditActivity, StickerView stickerView, ClipItem clipItem) {
        super(0);
        this.editor = baseToolsEditActivity;
        this.stickerView = stickerView;
        this.dataModel = clipItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((FrameLayout) this.editor.findCachedView(R.id.stickerContainer)).removeView(this.stickerView);
        StickerAddedAdapter stickerAddedAdapter = this.editor.stickerAdapter;
        ClipItem clipItem = this.dataModel;
        Objects.requireNonNull(stickerAddedAdapter);
        Intrinsics.checkNotNullParameter(clipItem, "stickerAddedDataModel");
        // List.remove drops only the first element equal to this clip item; a clip not in the list
        // leaves the list unchanged.
        stickerAddedAdapter.mItemList.remove(clipItem);
        stickerAddedAdapter.notifyDataSetChanged();
        this.editor.clearStickerEditState();
        this.editor.stickerAdapter.clearInEdit();
        this.editor.getActiveToolView().findViewById(R.id.cropTimeView).setVisibility(View.INVISIBLE);
        this.editor.getActiveToolView().findViewById(R.id.buttonPlayAndPause).setVisibility(View.INVISIBLE);
        this.editor.resetVideoControls();
        // With the last sticker gone the count is 0, which is below 1, so the cancel button is
        // hidden; while others remain, it stays visible.
        if (this.editor.stickerAdapter.getItemCount() < 1) {
            this.editor.getActiveToolView().findViewById(R.id.cancelAddSticker).setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
