package mediafolder;

import java.util.Collections;

import app.adapters.ImagePickedAdapter;
import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity;

/**
 * Moves a dragged tray entry one step at a time, as ItemTouchHelper reports it.
 */
public final class ItemMoveListener implements ImagePickedAdapter.OnItemMoveListener {
    public final PickMediaActivity activity;

    public ItemMoveListener(PickMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        ImagePickedAdapter adapter = activity.selectionAdapter;
        Collections.swap(adapter.mItemList, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
    }
}
