package app.transition;

import app.transition.type.GsTransitionData;

import java.io.Serializable;
import java.util.Locale;

/** A GL transition: its id, its name and the GLSL body of {@code vec4 transition(vec2 uv)}. */
public final class GsTransition implements Serializable {
    public final int id;
    public final String name;
    public final String glsl;

    public GsTransition(int id, String name, String glsl) {
        this.id = id;
        this.name = name;
        this.glsl = glsl;
    }

    /** One GsTransition per GsTransitionData value: id = ordinal, name = lower-case constant name. */
    public static GsTransition of(GsTransitionData data) {
        return new GsTransition(data.ordinal(), data.name().toLowerCase(Locale.ROOT), data.glsl);
    }
}
