// Stand-in for an ExoPlayer internal (made-up name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package playback;

/** A builder that takes one value. */
public final class Player {
    public static final class Builder {
        public void setValue(Object value) {
        }
    }
}
