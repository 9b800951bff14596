/*
 * Holds ImageItem thumbnails built from path strings and marks selection through each item's own
 * select flag, which onBindViewHolder turns into the visible strokeBg outline. replaceItems
 * rebuilds the whole list from paths. select and setSelectedPosition clear every flag before
 * setting one, so they leave a single item flagged. Each row's click goes to an ImageClickListener
 * with the item and its position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;

import app.editor.BaseAdapter;
import app.editor.RatingViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import model.ImageItem;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageSelectAdapter extends BaseAdapter {
    public Function1<? super Integer, Unit> onSelectListener;

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_image_list_in_slide_show;
    }

    /**
     * The adapter is notified once after the clear and again after all the new items are added.
     * Any earlier selection flags go with the old items, and an empty input leaves an empty list.
     */
    public final void replaceItems(ArrayList<String> arrayList) {
        mItemList.clear();
        notifyDataChanged();
        Iterator<String> iterator = arrayList.iterator();

        while (iterator.hasNext()) {
            String item = iterator.next();
            ArrayList itemList = mItemList;
            itemList.add(new ImageItem(item));
        }

        notifyDataChanged();
    }

    public final void select(int position) {
        // Out-of-range positions, such as -1 or size(), are ignored without clearing the current
        // selection or notifying.
        if (position >= 0 && position < mItemList.size()) {
            this.clearSelection();
            ((ImageItem) mItemList.get(position)).setSelect(true);
            notifyDataChanged();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final View view = ((RatingViewHolder) holder).itemView;
        Object listItem = mItemList.get(position);
        final ImageItem imageItem = (ImageItem) listItem;
        Context context = view.getContext();
        // 64 dp in pixels, for example 128.0 at density 2.0; it is truncated when passed to
        // override.
        final float thumbSize = (float) 64 * context.getResources().getDisplayMetrics().density;
        if (imageItem.isSelect()) {
            view.findViewById(R.id.strokeBg).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.strokeBg).setVisibility(View.GONE);
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(imageItem.getPath());
        BaseRequestOptions<RequestOptions> options = (new RequestOptions()).override((int) thumbSize, (int) thumbSize);
        requestBuilder.apply(options).into((ImageView) view.findViewById(R.id.imagePreview));
        view.setOnClickListener(new ImageClickListener(this, imageItem, position));
    }

    /**
     * Resets every item's flag without notifying; the callers in this class notify after setting
     * the new flag.
     */
    public final void clearSelection() {
        Iterator item = mItemList.iterator();

        while (item.hasNext()) {
            ((ImageItem) item.next()).setSelect(false);
        }

    }

    /**
     * Same range check and effect as select.
     */
    public final void setSelectedPosition(int position)
    {
        if (position >= 0 && position < mItemList.size()) {
            this.clearSelection();
            ((ImageItem) mItemList.get(position)).setSelect(true);
            notifyDataChanged();
        }

    }
}
