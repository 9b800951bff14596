/*
 * Drag-to-reorder support for a RecyclerView through ItemTouchHelper. Dragging is allowed in all
 * four directions and swiping is disabled. Each drag step is passed to the move listener as a
 * source and target adapter position.
 */
package app.adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import mediafolder.ItemMoveListener;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public ImagePickedAdapter.OnItemMoveListener moveListener;

    public ItemMoveCallback(ItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Drags in every direction; no swipe.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0);
    }

    // Reports a drag from one adapter position to another
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that the move took place, whatever the listener did
        // with it.
        this.moveListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Left empty because the swipe flags are 0, so no swipe reaches it.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
