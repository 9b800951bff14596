/*
 * A single click listener that picks its action by mode. Mode 0 deletes a tray image, mode 1
 * selects a sticker, and any other value resets the editor's sticker and video controls. owner and
 * payload are cast differently in each mode, so a caller must pair each mode with the matching
 * types or onClick throws ClassCastException.
 */
package app.adapters;

import android.view.View;

import apps.maxx.multimedia.photovideomaker.R;

import app.editor.BaseToolsEditActivity;
import app.editor.RatingViewHolder;

import model.ClipItem;

public final class ClickAction implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public ClickAction(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ImagePickedAdapter imageAdapter = (ImagePickedAdapter) this.owner;
                RatingViewHolder holder = (RatingViewHolder) this.payload;
                // The position is read when the click happens, not when the row was bound, so it
                // follows items that have since been moved by dragging.
                imageAdapter.onDeleteClick.invoke(Integer.valueOf(holder.getAdapterPosition()));
                return;
            case 1:
                StickerAddedAdapter stickerAdapter = (StickerAddedAdapter) this.owner;
                ClipItem item = (ClipItem) this.payload;
                // Clearing every edit flag first leaves the clicked item as the only one in edit.
                stickerAdapter.clearInEdit();
                ClipItem clipItem = (ClipItem) stickerAdapter.selectedItem;
                if (clipItem != null) {
                    clipItem.setInEdit(false);
                }
                item.setInEdit(true);
                stickerAdapter.selectedItem = item;
                stickerAdapter.notifyDataChanged();
                stickerAdapter.listener.onItemClick(item);
                return;
            default:
                BaseToolsEditActivity activity = (BaseToolsEditActivity) this.owner;
                View contentView = (View) this.payload;
                // Sticker edit state is cleared on both the activity and its adapter before the
                // crop and play controls are hidden.
                activity.clearStickerEditState();
                activity.stickerAdapter.clearInEdit();
                contentView.findViewById(R.id.cropTimeView).setVisibility(View.INVISIBLE);
                contentView.findViewById(R.id.buttonPlayAndPause).setVisibility(View.INVISIBLE);
                activity.resetVideoControls();
                return;
        }
    }
}
