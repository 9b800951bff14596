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
        // The long press is always consumed and returns true, even when no itemTouchHelper has
        // been assigned yet, in which case nothing happens.
        ImagePickedAdapter adapter = owner;
        RatingViewHolder holder = this.holder;
        ItemTouchHelper itemTouchHelper = adapter.itemTouchHelper;
        if (itemTouchHelper != null) {
            ItemTouchHelper.Callback callback = itemTouchHelper.m;
            RecyclerView recyclerView = itemTouchHelper.r;
            RecyclerView.ViewHolder viewHolder = holder;
            callback.b(recyclerView, viewHolder);
            int flags = 196608;
            int directionFlags;
            // The flag values depend on whether this call returns 0. Only a nonzero result of the
            // mask test allows dragging.
            if (ViewCompat.e_2.d(recyclerView) == 0) {
                directionFlags = 786432;
            } else {
                flags = 720896;
                directionFlags = 262144;
            }
            if (((directionFlags | flags) & 0xff0000) == 0) {
                Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            } else if (viewHolder.itemView.getParent() != itemTouchHelper.r) {
                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                // Any earlier tracker is recycled before a new one is obtained, so only one is
                // held at a time.
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                itemTouchHelper.t = VelocityTracker.obtain();
                itemTouchHelper.i = 0.0f;
                itemTouchHelper.h = 0.0f;
                itemTouchHelper.r(viewHolder, 2);
            }
        }
        return true;
    }
}
