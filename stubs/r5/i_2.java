// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package r5;

/** Audio renderer event listener; {@code a_2} is its event dispatcher. */
public interface i_2 {
    void k(l8.zv1 counters);

    void j(l8.zv1 counters);

    final class a_2 {
        public i_2 b;
    }
}
