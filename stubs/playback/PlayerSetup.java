// Stand-in for an ExoPlayer internal (made-up name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package playback;

public final class PlayerSetup {
    public interface Action {
        void apply(Player.Builder builder);
    }
}
