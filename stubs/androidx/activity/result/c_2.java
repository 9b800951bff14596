// Stand-in for a Firestore internal (obfuscated name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package androidx.activity.result;

/** A Firestore class that R8 merged into this package; only read for its class initialisation. */
public final class c_2 {
    public static int q;
}
