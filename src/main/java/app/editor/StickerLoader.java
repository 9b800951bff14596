package app.editor;

/**
 * Started with the sticker chooser: kind 0 stops the preview and its play buttons while a sticker
 * is chosen.
 */
public final class StickerLoader implements Runnable {
    public final BaseToolsEditActivity activity;
    public final int kind;

    public StickerLoader(BaseToolsEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BaseToolsEditActivity editor = this.activity;
        editor.runOnUiThread(editor::resetVideoControls);
    }
}
