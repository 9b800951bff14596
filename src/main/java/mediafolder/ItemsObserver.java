/*
 * LiveData observer that, for each non-null list of album media, builds a new grid layout for the
 * fragment's list and then hands the list to the item adapter.
 */
package mediafolder;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.MediaListAdapter;
import apps.maxx.multimedia.photovideomaker.R;
import model.MediaItem;

/**
 * Shows the open album's media in the fragment's list: a grid of thumbSize cells with full-width
 * date headers.
 */
public final class ItemsObserver implements Observer<ArrayList<MediaItem>> {
    public final int kind;
    public final MediaFolderFragment fragment;

    public ItemsObserver(int kind, MediaFolderFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<MediaItem> items) {
        // A null list leaves the list view as it was.
        if (items == null) {
            return;
        }
        final MediaListAdapter adapter = fragment.getItemAdapter();
        // Columns are the screen width in pixels divided by thumbSize, at least 1: 1080 / 250
        // gives 4, and a thumbSize wider than the screen gives 1.
        final int spanCount = Math.max(1, fragment.getResources().getDisplayMetrics().widthPixels / adapter.thumbSize);
        GridLayoutManager layoutManager = new GridLayoutManager(fragment.getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A date header spans every column, so it fills a row alone; every other cell
                // takes one column.
                return adapter.getItemViewType(position) == R.layout.item_header_view_date ? spanCount : 1;
            }
        });
        RecyclerView listView = (RecyclerView) fragment.findCachedView(R.id.mediaFolderListView);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        adapter.setItems(items);
    }
}
