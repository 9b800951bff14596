// Stand-in for the Firestore Logger that R8 merged here (library-internal cases only): logs nothing.
package androidx.lifecycle;

public final class i0_2 {
    public static void g(int level, String tag, String format, Object... args) {
    }
}
