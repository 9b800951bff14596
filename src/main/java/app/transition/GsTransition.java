package app.transition;

import java.io.Serializable;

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
}
