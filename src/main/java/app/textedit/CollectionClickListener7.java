/*
 * On click, casts the held callback to StickerChooserView and asks it to show sticker collection
 * 7.
 */
package app.textedit;

import android.view.KeyEvent;
import android.view.View;

/**
 * The sticker chooser's button for collection 7.
 */
public final class CollectionClickListener7 implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public CollectionClickListener7(KeyEvent.Callback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The target given to the constructor must be the chooser itself, or this cast throws
        // ClassCastException.
        StickerChooserView.showStickerCollection7((StickerChooserView) this.target);
    }
}
