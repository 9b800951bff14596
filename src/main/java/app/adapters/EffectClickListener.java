package app.adapters;

import android.view.View;

import app.selection.SelectableEffect;

import kotlin.jvm.functions.Function1;

/**
 * A tap on an effect row: the row becomes the only selected one and the effect goes to the
 * adapter's callback.
 */
public final class EffectClickListener implements View.OnClickListener {
    public final EffectAdapter adapter;
    public final SelectableEffect item;
    public final int position;

    public EffectClickListener(EffectAdapter adapter, SelectableEffect item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectEffect(this.item.gsEffectData.getEffectType());
        if (this.adapter.callback != null) {
            ((Function1) this.adapter.callback).invoke(this.item.gsEffectData.getEffectType());
        }
    }
}
