/*
 * Binds each AlbumItem to an item_media_album row. The label is the album name followed by its
 * media count in parentheses, so an album "Camera" with 12 paths shows "Camera(12)". The cover is
 * loaded through Glide from the first media entry's file path at a 200 by 200 override. A click
 * goes to an ItemClickListener built with kind 1.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;

import app.editor.BaseAdapter;
import app.editor.RatingViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import info.MediaInfo;
import model.AlbumItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlbumAdapter extends BaseAdapter {
    /**
     * Public and never assigned in this class, so the owner sets it.
     */
    public Function1<? super AlbumItem, Unit> onAlbumSelected;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((RatingViewHolder) holder).itemView;
        Object listItem = this.mItemList.get(position);
        final AlbumItem item = (AlbumItem) listItem;
        ((TextView) view.findViewById(R.id.albumDescription)).setText(item.getAlbumName() + "(" +
                item.getMediaItemPaths().size() + ")");
        // An empty album has no cover, so a recycled view's earlier image is cleared.
        if (!item.getMediaItemPaths().isEmpty())
            Glide.with(view.getContext()).load(
                    ((MediaInfo) item.getMediaItemPaths().get(0)).getFilePath())
                    .apply((new RequestOptions()).override(200, 200))
                    .into((ImageView) view.findViewById(R.id.albumCover));
        else
            Glide.with(view.getContext()).clear((ImageView) view.findViewById(R.id.albumCover));
        // A fresh listener is attached on every bind, so a recycled row reports the item now at
        // its position rather than the one it showed before.
        view.setOnClickListener(new ItemClickListener(this, item, 1));
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_media_album;
    }
}
