/*
 * Setters on the screen side store a time and a transition. On the GL thread, each frame copies
 * the shared container's slides and durations under its lock into a private SlideManager. The
 * manager turns timeMs into a Frame, and a TransitionRenderer draws it. The renderer is built only
 * once the surface size is known.
 */
package app.render;

import android.opengl.GLSurfaceView;

import app.slides.ImageSlideDataContainer;
import app.slides.SlideCache;
import app.slides.SlideManager;
import app.transition.GsTransition;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The editor's preview: draws the slideshow at the time set by the screen, as the export will. */
public final class ImageSlideRenderer implements GLSurfaceView.Renderer {
    public final ImageSlideDataContainer container;
    public SlideCache slideCache = new SlideCache();
    private final SlideManager slideManager = new SlideManager();
    private TransitionRenderer transitionRenderer;
    private GsTransition transition;
    /**
     * The screen thread writes this and the GL thread reads it, so volatile makes each new time
     * visible to the next draw.
     */
    private volatile int timeMs;

    public ImageSlideRenderer(ImageSlideDataContainer container, GsTransition transition) {
        this.container = container;
        this.transition = transition;
        slideManager.cache = slideCache;
    }

    public void setTime(int timeMs) {
        this.timeMs = timeMs;
    }

    public void setTransition(GsTransition transition) {
        this.transition = transition;
        // Before the first onSurfaceChanged there is no renderer; the stored transition is applied
        // when one is created.
        if (transitionRenderer != null) {
            transitionRenderer.setTransition(transition);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // A size change builds a fresh renderer, so its program and textures are rebuilt on the
        // next draw.
        transitionRenderer = new TransitionRenderer(width, height);
        transitionRenderer.setTransition(transition);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Code that changes the container must lock the same object, or the copy could see a list
        // that is still being edited.
        synchronized (container) {
            if (container.slideDataList.isEmpty()) {
                return;
            }
            // List equality compares element by element, so the copy happens only when the slides
            // really differ.
            if (!slideManager.slideList.equals(container.slideDataList)) {
                // New slides: the images in hand may belong to other photos now.
                slideManager.slideList.clear();
                slideManager.slideList.addAll(container.slideDataList);
                slideManager.currentImage = null;
                slideManager.nextImage = null;
            }
            slideManager.slideDuration = container.slideDuration;
            slideManager.transitionDuration = container.transitionDuration;
        }
        // Drawing happens outside the lock, so it does not hold up the code that edits the slides.
        transitionRenderer.drawFrame(slideManager.getFrame(timeMs), true);
        transitionRenderer.render();
    }
}
