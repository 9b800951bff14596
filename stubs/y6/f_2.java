// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package y6;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** Spherical GL surface view: its texture, surface and video component. */
public class f_2 {
    public SurfaceTexture w;
    public Surface x;
    public p5.c0_2.c_2 y;
}
