// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package l6;

/** Track group. */
public final class w {
    public w(p5.s_2 format) {
    }
}
