// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package p5;

import android.view.Surface;

/** The player's private surface members that the library-internal cases call. */
public class h0_2 implements c0_2.c_2 {
    public Surface r;

    public void N(Surface surface) {
    }

    public void T() {
    }

    public void K() {
    }

    public void P(Surface surface, boolean ownsSurface) {
    }

    public void H(int width, int height) {
    }
}
