/*
 * Reacts to a sticker choice. It clears any sticker being edited and starts a new thread that
 * loads the sticker bitmap through StickerLoadTask. It then calls onBackPressed at once without
 * waiting for the load, which posts its result to the UI thread later.
 */
package app.editor;

import app.textedit.StickerChooserView;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPickCallback implements StickerChooserView.Callback {
    public final BaseToolsEditActivity editor;

    public StickerPickCallback(BaseToolsEditActivity baseToolsEditActivity) {
        this.editor = baseToolsEditActivity;
    }

    @Override // app.textedit.StickerChooserView.Callback
    public final void onStickerSelected(String stickerPath) {
        Intrinsics.checkNotNullParameter(stickerPath, "stickerPath");
        this.editor.clearStickerEditState();
        BaseToolsEditActivity baseToolsEditActivity = this.editor;
        new Thread(new StickerLoadTask(stickerPath, baseToolsEditActivity)).start();
        this.editor.onBackPressed();
    }
}
