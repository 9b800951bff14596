// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package l6;

/** Media period; {@code a_2} is its callback. */
public interface g_2 {
    interface a_2 {
        void a(p_2 period);
    }
}
