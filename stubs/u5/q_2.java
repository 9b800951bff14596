// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package u5;

/** Seek map. */
public interface q_2 {
    long j();

    boolean e();
}
