// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package p5;

/** Player; {@code c_2} is its video component. */
public interface c0_2 {
    interface c_2 {
    }
}
