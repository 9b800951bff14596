// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package l6;

/** Progressive media source. */
public class q_2 {
    public void o(long durationUs, boolean isSeekable, boolean isLive) {
    }
}
