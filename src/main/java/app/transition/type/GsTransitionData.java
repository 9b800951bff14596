/*
 * Each constant holds a GLSL expression that blends getFromColor and getToColor by progress, from
 * 0 (the old slide) to 1 (the new one).
 */
package app.transition.type;

/** The transitions offered in the slideshow editor, each with its GLSL body (see TransitionRenderer). */
public enum GsTransitionData {
    FADE("return mix(getFromColor(uv), getToColor(uv), progress);"),
    WIPE_LEFT("return mix(getFromColor(uv), getToColor(uv), step(1.0 - progress, uv.x));"),
    WIPE_UP("return mix(getFromColor(uv), getToColor(uv), step(1.0 - progress, uv.y));"),
    /**
     * At progress 1 the radius is 0.75, more than a corner's distance of about 0.707, so the new
     * slide covers the whole frame.
     */
    CIRCLE_OPEN("return mix(getFromColor(uv), getToColor(uv), step(distance(uv, vec2(0.5)), progress * 0.75));"),
    SLIDE_LEFT("vec2 p = uv + vec2(progress, 0.0); return p.x < 1.0 ? getFromColor(p) : getToColor(p - vec2(1.0, 0.0));"),
    ZOOM_IN("return mix(getFromColor(0.5 + (uv - 0.5) * (1.0 - 0.5 * progress)), getToColor(uv), progress);");

    public final String glsl;

    GsTransitionData(String glsl) {
        this.glsl = glsl;
    }
}
