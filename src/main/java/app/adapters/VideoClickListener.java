/*
 * Row click for VideoListAdapter that keeps one flagged item through selectedIndex. It clears the
 * flag at the previous index if there is one, flags the clicked position, redraws, and passes the
 * item to onSelected when that callback is set.
 */
package app.adapters;

import android.view.View;

import model.VideoItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;
    public final VideoItem item;

    public VideoClickListener(VideoListAdapter adapter, int position, VideoItem item) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int previousIndex = adapter.selectedIndex;
        // selectedIndex starts at -1, so the first click has no earlier flag to clear.
        if (previousIndex >= 0) {
            ((VideoItem) adapter.mItemList.get(previousIndex)).setSelect(false);
        }

        adapter.selectedIndex = position;
        ((VideoItem) adapter.mItemList.get(position)).setSelect(true);
        adapter.notifyDataChanged();
        Function1<? super VideoItem, Unit> onSelected = adapter.onSelected;
        if (onSelected != null) {
            onSelected.invoke(item);
        }
    }
}
