/*
 * Acts as a Kotlin function with no arguments, so it can stand wherever a () -> Unit is expected.
 * Invoking it passes the row's audio item to the adapter's listener and returns Unit.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import model.AudioItem;

/**
 * The music row's "Use" button: hands the row to the list's listener.
 */
public final class UseMusicClickListener extends Lambda implements Function0 {
    public final MusicListAdapter adapter;
    public final AudioItem item;

    public UseMusicClickListener(MusicListAdapter adapter, AudioItem item) {
        // super(0) declares the lambda's arity, here no arguments.
        super(0);
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.adapter.listener.onUseMusic(this.item);
        return Unit.INSTANCE;
    }
}
