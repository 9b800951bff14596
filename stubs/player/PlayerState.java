// Stand-in for an ExoPlayer internal (made-up name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package player;

/** PlaybackInfo. */
public final class PlayerState {
    public static final class Snapshot {
        public int suppressionReason;
    }
}
