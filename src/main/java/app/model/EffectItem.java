/*
 * Holds one EffectType immutably; SelectableEffect derives a row's name from that type's enum
 * constant name.
 */
package app.model;

import app.effect.EffectType;

/**
 * One entry of the effect list.
 */
public final class EffectItem {
    private final EffectType effectType;

    public EffectItem(EffectType effectType) {
        this.effectType = effectType;
    }

    public final EffectType getEffectType() {
        return this.effectType;
    }
}
