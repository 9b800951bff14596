/*
 * Grid of PickedImage thumbnails with a single highlighted position. Each bind attaches a
 * SelectClickListener, which records the clicked image and position, reports its id through
 * onItemSelected and redraws. onBindViewHolder then shows the strokeBg outline only on the row
 * whose position equals selectedPosition.
 */
package app.adapters;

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

import picker.PickedImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageGridAdapter extends BaseAdapter {
    public final Function1<Long, Unit> onItemSelected;
    /**
     * Position of the highlighted row. The constructor's -1 means none, since row positions start
     * at 0 and no row can match it.
     */
    public int selectedPosition;

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_image_list_in_slide_show;
    }

    public ImageGridAdapter(Function1<Long, Unit> onItemSelected) {
        this.selectedPosition = -1;
        this.onItemSelected = onItemSelected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = ((RatingViewHolder) holder).itemView;
        Object listItem = mItemList.get(position);
        final PickedImage entity = (PickedImage) listItem;
        view.setOnClickListener(new SelectClickListener(this, entity, position));
        if (position == this.selectedPosition) {
            view.findViewById(R.id.strokeBg).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.strokeBg).setVisibility(View.GONE);
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(entity.path);
        // Thumbnails are decoded at 64 dp square, truncated to int; at density 3.0 that is 192 by
        // 192 pixels.
        BaseRequestOptions<RequestOptions> options = (new RequestOptions()).override((int) ((float) 64 * view.getContext().getResources().getDisplayMetrics().density), (int) ((float) 64 * view.getContext().getResources().getDisplayMetrics().density));
        requestBuilder.apply(options).into((ImageView) view.findViewById(R.id.imagePreview));
    }
}
