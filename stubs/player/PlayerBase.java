// Stand-in for an ExoPlayer internal (made-up name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package player;

import com.google.android.exoplayer2.Player;

/** BasePlayer (its ListenerInvocation). */
public abstract class PlayerBase {
    public interface Event {
        void dispatch(Player.EventListener listener);
    }
}
