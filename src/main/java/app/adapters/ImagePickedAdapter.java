/*
 * Shows the picked images as a tray of thumbnails, each with a delete icon and long-press
 * dragging. A delete goes through ClickAction to onDeleteClick with the holder's current position.
 * A drag goes through DragLongClickListener to itemTouchHelper, which must be set from outside
 * before any drag can start.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;

import app.editor.BaseAdapter;
import app.editor.RatingViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.PickedImageItem;

import java.util.ArrayList;

public final class ImagePickedAdapter extends BaseAdapter<PickedImageItem> {
    public final Function1<Integer, Unit> onDeleteClick;
    /**
     * Assigned from outside; while it is null, long presses start no drag.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * The tray in its shown order (the same list as mItemList), which the picker's Next reads.
     */
    public final ArrayList<PickedImageItem> selectedItems = mItemList;

    public interface OnItemMoveListener {
        void onMove(int fromPosition, int toPosition);
    }

    public ImagePickedAdapter(Function1<Integer, Unit> onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    /**
     * Counts every item in the tray, since selectedItems and mItemList are one list.
     */
    public int getSelectedCount() {
        return mItemList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same layout, and its id also serves as the view type.
        return R.layout.item_image_picked;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RatingViewHolder ratingHolder = (RatingViewHolder) holder;
        View view = ratingHolder.itemView;
        Object item = mItemList.get(position);
        PickedImageItem pickedImageItem = (PickedImageItem) item;
        RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(pickedImageItem.getPath());
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        Context context = view.getContext();
        // Each thumbnail is decoded as a square a quarter of the screen width wide; on a
        // 1080-pixel screen that is 270 by 270.
        int width = context.getResources().getDisplayMetrics().widthPixels / 4;
        requestBuilder.apply(requestOptions.override(width, width)).into((ImageView) view.findViewById(R.id.mediaThumb));
        ((ImageView) view.findViewById(R.id.iconDelete)).setOnClickListener(new ClickAction(0, this, ratingHolder));
        // Listeners are rebuilt on each bind so they hold the holder being bound.
        view.setOnLongClickListener(new DragLongClickListener(this, ratingHolder));
    }
}
