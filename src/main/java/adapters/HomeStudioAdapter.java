/*
 * Binds each studio item by loading the video file at its path into the thumbnail with Glide and
 * setting a row click that opens the share screen for that same path; rows come from the inherited
 * list and layout.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;

import app.editor.BaseAdapter;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;
import models.MyStudioDataModel;

/**
 * The Home screen's row of the app's videos (item_my_studio_in_home): a thumbnail each; a tap opens
 * the video's share screen.
 */
public final class HomeStudioAdapter extends BaseAdapter<MyStudioDataModel> {

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_my_studio_in_home;
    }

    /**
     * Gives the same number as the inherited getItemCount, the size of the item list.
     */
    public int getCount() {
        return this.mItemList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyStudioDataModel item = this.mItemList.get(position);
        View itemView = holder.itemView;
        // The item is read again on every bind, so a recycled row always shows the video at its
        // current position.
        Glide.with(itemView).load(new File(item.getFilePath())).into((ImageView) itemView.findViewById(R.id.studioThumb));
        // The view's context is cast to Activity, so the list must sit in a view hosted by an
        // Activity; the two booleans go to launch unchanged.
        itemView.setOnClickListener(v -> ShareVideoActivity.Companion.launch((Activity) v.getContext(), item.getFilePath(), false, true));
    }
}
