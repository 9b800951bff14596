// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package a7;

/** Condition variable. */
public class d_2 {
    public boolean a;
}
