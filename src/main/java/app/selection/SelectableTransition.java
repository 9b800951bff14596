package app.selection;

import app.transition.GsTransition;

/** A row of the transition list: the transition and whether it is the chosen one. */
public final class SelectableTransition {
    public final GsTransition gsTransition;
    public boolean selected;

    public SelectableTransition(GsTransition gsTransition) {
        this.gsTransition = gsTransition;
    }

    public GsTransition getGsTransition() {
        return gsTransition;
    }
}
