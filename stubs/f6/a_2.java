// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package f6;

/** Metadata. */
public final class a_2 {
    public a_2(i6.b_2 entry) {
    }

    public a_2 a(i6.b_2 entry) {
        return this;
    }
}
