// Stand-in for a Firestore internal (obfuscated name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package l8;

/** Assert: {@code c} is hardAssert. */
public final class rv1 {
    public static void c(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError(String.format(format, args));
        }
    }
}
