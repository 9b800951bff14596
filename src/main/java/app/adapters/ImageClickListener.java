package app.adapters;

import android.view.View;

import model.ImageItem;

/** A tap on a slide of the slide list: selects it and tells the screen its position. */
public final class ImageClickListener implements View.OnClickListener {
    public final ImageSelectAdapter owner;
    public final ImageItem item;
    public final int position;

    public ImageClickListener(ImageSelectAdapter owner, ImageItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.select(position);
        if (owner.onSelectListener != null) {
            owner.onSelectListener.invoke(position);
        }
    }
}
