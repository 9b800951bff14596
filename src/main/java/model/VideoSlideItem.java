package model;

import app.effect.EffectType;

import java.io.Serializable;

/**
 * One clip of the video slideshow: its file, the id of its view in the clip strip and its effect.
 */
public final class VideoSlideItem implements Serializable {
    private final String path;
    private final int viewId;
    private EffectType gsEffectType;

    public VideoSlideItem(String path, int viewId, EffectType gsEffectType) {
        this.path = path;
        this.viewId = viewId;
        this.gsEffectType = gsEffectType;
    }

    public final String getPath() {
        return this.path;
    }

    public final int getViewId() {
        return this.viewId;
    }

    public final EffectType getGsEffectType() {
        return this.gsEffectType;
    }

    public final void setGsEffectType(EffectType gsEffectType) {
        this.gsEffectType = gsEffectType;
    }
}
