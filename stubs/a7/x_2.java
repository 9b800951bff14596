// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package a7;

/** Util: {@code a} is the SDK level. */
public final class x_2 {
    public static int a;
}
