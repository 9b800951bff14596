package app.selection;

import app.model.EffectItem;

/**
 * An effect list row with its selected flag.
 */
public final class SelectableEffect {
    public final EffectItem gsEffectData;
    public boolean isSelect;

    public SelectableEffect(EffectItem gsEffectData) {
        this.gsEffectData = gsEffectData;
    }

    public final String getName() {
        return this.gsEffectData.getEffectType().name();
    }
}
