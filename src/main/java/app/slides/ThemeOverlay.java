package app.slides;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.opengl.GLES20;

import app.drawing.StickerDrawer;
import app.theme.ThemeData;

/**
 * Draws the theme's overlay video over the slides, screen-blended (its black shows the slide through),
 * one 40 ms frame per draw(), looping over the video's length.
 */
public final class ThemeOverlay {
    public static final int FRAME_MS = 40;
    public final ThemeData themeData;
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private final StickerDrawer drawer = new StickerDrawer();
    private long durationMs;
    private long timeMs;

    public ThemeOverlay(ThemeData themeData) {
        this.themeData = themeData;
    }

    /** Opens the theme's video. */
    public void setup(ThemeData themeData) {
        retriever.setDataSource(themeData.videoPath);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        durationMs = duration == null ? 0 : Long.parseLong(duration);
        timeMs = 0;
    }

    public void draw() {
        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        if (frame != null) {
            drawer.setBitmap(frame);
            frame.recycle();
        }
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);
        drawer.draw();
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        timeMs = durationMs > 0 ? (timeMs + FRAME_MS) % durationMs : 0;
    }
}
