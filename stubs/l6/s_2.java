// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package l6;

/** Sample queue. */
public class s_2 {
    public boolean w;
    public p5.s_2 x;
}
