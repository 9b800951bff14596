/*
 * Bare RecyclerView view holder that only wraps the given item view and holds no state.
 */
package app.editor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RatingViewHolder extends RecyclerView.ViewHolder {
    public RatingViewHolder(View view) {
        super(view);
    }
}
