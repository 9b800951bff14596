/*
 * Row click for ImageGridAdapter. It stores the picked image in selectedItem and its position in
 * selectedPosition, passes the image id to onItemSelected, and only then redraws, so the callback
 * already sees the new selection fields.
 */
package app.adapters;

import android.view.View;

import picker.PickedImage;

public final class SelectClickListener implements View.OnClickListener {
    public final ImageGridAdapter owner;
    public final PickedImage item;
    public final int position;

    public SelectClickListener(ImageGridAdapter owner, PickedImage item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageGridAdapter adapter = owner;
        PickedImage pickedImage = item;
        adapter.selectedItem = pickedImage;
        adapter.selectedPosition = position;
        adapter.onItemSelected.invoke(pickedImage.id);
        adapter.notifyDataChanged();
    }
}
