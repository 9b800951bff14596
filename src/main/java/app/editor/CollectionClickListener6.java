/*
 * A click listener that opens sticker collection 6 in the chooser held as target.
 */
package app.editor;

import android.view.KeyEvent;
import android.view.View;

import app.textedit.StickerChooserView;

/**
 * The sticker chooser's button for collection 6.
 */
public final class CollectionClickListener6 implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public CollectionClickListener6(KeyEvent.Callback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast on every click, so it must be a StickerChooserView or the click
        // throws ClassCastException.
        StickerChooserView.showStickerCollection6((StickerChooserView) this.target);
    }
}
