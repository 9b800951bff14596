/*
 * Counts taps on a media thumbnail: each click adds one to the item's count, shows the new value
 * on the mediaThumb view of the row it was built with, and then hands the item to the owning
 * MediaListAdapter's onItemClick.
 */
package app.adapters;

import android.view.View;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.ImageViewWithNumberCount;

import model.MediaItem;

public final class CountClickListener implements View.OnClickListener {
    public final MediaItem item;
    public final View view;
    public final MediaListAdapter owner;

    public CountClickListener(MediaItem item, View view, MediaListAdapter owner) {
        super();
        this.item = item;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        item.setCount(item.getCount() + 1);
        ((ImageViewWithNumberCount) view.findViewById(R.id.mediaThumb)).setCount(item.getCount());
        owner.onItemClick.invoke(item);
    }
}
