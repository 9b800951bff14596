/*
 * A one-argument callback that receives a text sticker view, rejects null through
 * checkNotNullParameter, starts text editing for it on the base tools editor, and returns Unit.
 */
package app.editor;

import app.textedit.EditTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextStickerSelectedAction extends Lambda implements Function1 {
    public final BaseToolsEditActivity activity;

    public TextStickerSelectedAction(BaseToolsEditActivity activity2) {
        super(1);
        this.activity = activity2;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an EditTextView fails this cast.
        EditTextView textSticker = (EditTextView) obj;
        Intrinsics.checkNotNullParameter(textSticker, "textSticker");
        this.activity.startTextEditing(textSticker);
        return Unit.INSTANCE;
    }
}
