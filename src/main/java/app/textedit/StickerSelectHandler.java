/*
 * Adapts the adapter's one-argument selection function to the chooser's Callback. It casts the
 * argument to String, rejects null and forwards the value to whatever callback the chooser holds
 * at that moment, doing nothing when none is set.
 */
package app.textedit;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StickerSelectHandler extends Lambda implements Function1 {
    public final StickerChooserView owner;

    @Override
    public final Object invoke(Object value) {
        String it = (String) value;
        Intrinsics.checkNotNullParameter(it, "it");
        StickerChooserView.Callback callback = this.owner.getCallback();
        if (callback != null) {
            callback.onStickerSelected(it);
        }

        return Unit.INSTANCE;
    }

    public StickerSelectHandler(StickerChooserView owner) {
        super(1);
        this.owner = owner;
    }
}
