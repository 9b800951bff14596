// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package b7;

/** Video renderer event listener; {@code a_2} is its event dispatcher. */
public interface p_2 {
    void A(l8.zv1 counters);

    final class a_2 {
        public p_2 b;
    }
}
