/*
 * Lists video files for joining, each row with a thumbnail, a duration label and a selection
 * outline. Thumbnails load through Glide at thumbSize pixels. The duration comes from the file's
 * metadata through MediaMetadataRetriever during each bind, is rounded to whole seconds and is
 * formatted by Utils.formatDuration. Selection is kept both as each VideoItem's select flag and as
 * selectedIndex, and VideoClickListener and selectById update the two together.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;

import app.editor.BaseAdapter;
import app.editor.RatingViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import model.VideoItem;
import util.Utils;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoListAdapter extends BaseAdapter {
    /**
     * Index of the flagged item, or -1 for none; VideoClickListener uses it to find which flag to
     * clear.
     */
    public int selectedIndex;
    /**
     * Thumbnail edge in pixels, 76 dp; at density 2.0 this is 152.0.
     */
    public final float thumbSize;
    /**
     * Optional; VideoClickListener checks it for null before calling it.
     */
    public Function1<? super VideoItem, Unit> onSelected;

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_video_in_joiner;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object listItem = mItemList.get(position);
        VideoItem item = (VideoItem) listItem;
        View view = ((RatingViewHolder) holder).itemView;
        RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(item.getPath());
        BaseRequestOptions<RequestOptions> options = (new RequestOptions()).override((int) this.thumbSize, (int) this.thumbSize);
        requestBuilder.apply(options).into((ImageView) view.findViewById(R.id.mediaThumb));
        TextView durationLabel = (TextView) view.findViewById(R.id.durationLabel);
        String path = item.getPath();
        int durationMs = 0;
        // Duration is read from the file again on every bind, and the reader released after.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration key parses as -1, which shows as 0 seconds, because -1/1000 =
            // -0.001 rounds to 0. Non-numeric text throws and is caught, which also leaves 0.
            durationMs = Integer.parseInt(duration == null ? "-1" : duration);
        } catch (Exception e) {
            // An unreadable video shows a zero duration
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Milliseconds become rounded seconds; for example, 90500 ms gives 90.5, which roundToInt
        // rounds up to 91.
        String durationText = Utils.formatDuration(kotlin.math.MathKt.roundToInt((float) durationMs / (float) 1000));
        durationLabel.setText(durationText);

        if (item.getSelect()) {
            view.findViewById(R.id.strokeBg).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.strokeBg).setVisibility(View.GONE);
        }

        view.setOnClickListener(new VideoClickListener(this, position, item));
    }

    public VideoListAdapter() {
        this.thumbSize = 2.0F * 38.0F
                * VideoMakerApplication.Companion.getContext().getResources().getDisplayMetrics().density;
        this.selectedIndex = -1;
    }

    /**
     * Sets the flag on every item whose id matches and clears the rest. selectedIndex follows the
     * matching item, so the next click clears its flag.
     */
    public final void selectById(int itemId) {
        Iterator iterator = mItemList.iterator();

        while (iterator.hasNext()) {
            VideoItem item = (VideoItem) iterator.next();
            item.setSelect(item.getId() == itemId);
            if (item.getSelect()) {
                // If no id matches, every flag is cleared but selectedIndex keeps its previous
                // value.
                this.selectedIndex = mItemList.indexOf(item);
            }
        }

        notifyDataChanged();
    }
}
