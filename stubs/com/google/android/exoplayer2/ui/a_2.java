// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package com.google.android.exoplayer2.ui;

/** Time bar (exoplayer-ui is not on the class path). */
public class a_2 {
    public static int f0;

    public void g(boolean cancelled) {
    }
}
