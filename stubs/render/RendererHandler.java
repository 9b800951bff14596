// Stand-in for an ExoPlayer internal (made-up name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package render;

import android.view.Surface;

/** Renderer event listener; {@code MessageTask} posts one event to it. */
public interface RendererHandler {
    void onSurfaceReady(Surface surface);

    final class MessageTask {
        public RendererHandler handler;
    }
}
