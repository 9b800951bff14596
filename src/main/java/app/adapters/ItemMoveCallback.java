package app.adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import mediafolder.ItemMoveListener;

/**
 * Drag-to-reorder callback that only forwards moves to the listener.
 */
public final class ItemMoveCallback extends ItemTouchHelper.d_2 {
    public ImagePickedAdapter.OnItemMoveListener moveListener;

    /**
     * The ItemMoveListener passed in is stored as an ImagePickedAdapter.OnItemMoveListener.
     */
    public ItemMoveCallback(ItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Left empty, so nothing happens here.
     */
    @Override
    public final void b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    }

    // Reports a drag from one adapter position to another
    @Override
    public final void e(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        this.moveListener.onMove(viewHolder.c(), target.c());
    }

    @Override
    public final void f(RecyclerView.ViewHolder viewHolder) {
    }
}
