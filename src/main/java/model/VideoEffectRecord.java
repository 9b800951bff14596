package model;

import app.effect.EffectType;

/**
 * A clip's path and effect, remembered while the clip list is rebuilt.
 */
public final class VideoEffectRecord {
    private final String path;
    private final EffectType effectType;

    public VideoEffectRecord(String path, EffectType effectType) {
        this.path = path;
        this.effectType = effectType;
    }

    public final String getPath() {
        return this.path;
    }

    public final EffectType getEffectType() {
        return this.effectType;
    }
}
