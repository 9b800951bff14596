/*
 * Long-press handler that ImagePickedAdapter attaches to each tray item so the item can be
 * reordered through the adapter's ItemTouchHelper.
 */
package app.adapters;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.RatingViewHolder;

public final class DragLongClickListener implements View.OnLongClickListener {
    public final ImagePickedAdapter owner;
    public final RatingViewHolder holder;

    public DragLongClickListener(ImagePickedAdapter owner, RatingViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    // Starts dragging the long-pressed item
    @Override
    public final boolean onLongClick(View v) {
        ImagePickedAdapter adapter = owner;
        RatingViewHolder holder = this.holder;
        ItemTouchHelper itemTouchHelper = adapter.itemTouchHelper;
        // Until the adapter's itemTouchHelper is assigned, a long press starts nothing but is
        // still consumed.
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(holder);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
