// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package p5;

/** Playback exception. */
public class k_2 extends Exception {
}
