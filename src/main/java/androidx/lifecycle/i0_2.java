package androidx.lifecycle;

import app.transition.GsTransition;
import app.transition.type.GsTransitionData;

import java.util.Locale;

/** The app's statics that R8 moved into this class: the transition list's mapping. */
public final class i0_2 {

    /** One GsTransition per GsTransitionData value: id = ordinal, name = lower-case constant name. */
    public static GsTransition h(GsTransitionData data) {
        return new GsTransition(data.ordinal(), data.name().toLowerCase(Locale.ROOT), data.glsl);
    }

    /** Stand-in for the Firestore Logger merged here (library-internal cases only): logs nothing. */
    public static void g(int level, String tag, String format, Object... args) {
    }
}
