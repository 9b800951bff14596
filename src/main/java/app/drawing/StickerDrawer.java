package app.drawing;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.render.TransitionRenderer;

/** Draws one frame-sized image (a sticker layer, a theme frame) over the current frame; GL_BLEND is set by the caller. */
public final class StickerDrawer {
    private static final String FRAGMENT = "precision mediump float;\nvarying vec2 vUv;\nuniform sampler2D image;\n"
            + "void main() { gl_FragColor = texture2D(image, vUv); }\n";
    private int program;
    private final int[] texture = new int[1];

    /** Uploads the image; the GL context must be current. */
    public void setBitmap(Bitmap bitmap) {
        if (program == 0) {
            program = TransitionRenderer.program(TransitionRenderer.VERTEX_SHADER, FRAGMENT);
            GLES20.glGenTextures(1, texture, 0);
        }
        TransitionRenderer.upload(texture[0], bitmap);
    }

    public void draw() {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "image"), 0);
        TransitionRenderer.drawQuad(program);
    }
}
