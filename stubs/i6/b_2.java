// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package i6;

/** Icy headers. */
public final class b_2 {
    public int q;
}
