// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package a7;

/** Log. */
public final class i_2 {
    public static void p(String tag, String message, Throwable throwable) {
    }
}
