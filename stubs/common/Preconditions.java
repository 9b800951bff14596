// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package common;

public final class Preconditions {
    /** hardAssert: fails when the condition is false. */
    public static void check(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }
}
