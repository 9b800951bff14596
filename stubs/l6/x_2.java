// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package l6;

/** Track group array. */
public final class x_2 {
    public x_2(w[] groups) {
    }
}
