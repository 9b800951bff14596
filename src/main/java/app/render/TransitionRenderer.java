/*
 * Callers run drawFrame() and then render() on a thread whose EGL context is current. The program
 * is built lazily on the first draw after setTransition(), and textures are re-uploaded only when
 * a slot gets a different Bitmap object. Slot order is shared by textures, uploaded and the
 * sampler names: 0 from, 1 to, 2 lutFrom, 3 lutTo. scales holds the "from" fit in entries 0-1 and
 * the "to" fit in 2-3.
 */
package app.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import app.slides.Frame;
import app.transition.GsTransition;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one frame of the slideshow into the current EGL surface: the current and the next slide,
 * each fitted into the frame and coloured by its LUT (a 64x64 image of 16 tiles of 16x16), mixed by
 * the chosen transition's GLSL at the frame's progress.
 */
public final class TransitionRenderer {
    private static final String TAG = "TransitionRenderer";
    public static final String VERTEX_SHADER = "attribute vec4 aPosition;\nattribute vec2 aUv;\nvarying vec2 vUv;\n"
            + "void main() { gl_Position = aPosition; vUv = aUv; }\n";
    /**
     * The transition's GLSL is pasted in as the body of transition(), so it must return a vec4
     * built from getFromColor, getToColor and progress. In lut(), blue picks two neighbouring
     * tiles and blends them. For blue 0.5, b is 7.5: tile 7 sits at (3,1) and tile 8 at (0,2),
     * mixed half and half. Red and green pick the texel centre inside a 16-pixel tile. In fit(),
     * points that fall outside the image come out black.
     */
    private static final String FRAGMENT = "precision mediump float;\nvarying vec2 vUv;\n"
            + "uniform sampler2D from;\nuniform sampler2D to;\nuniform sampler2D lutFrom;\nuniform sampler2D lutTo;\n"
            + "uniform vec2 fromScale;\nuniform vec2 toScale;\nuniform float progress;\n"
            + "vec4 lut(sampler2D t, vec4 c) {\n"
            + "  float b = c.b * 15.0;\n"
            + "  vec2 q1 = vec2(mod(floor(b), 4.0), floor(floor(b) / 4.0));\n"
            + "  vec2 q2 = vec2(mod(ceil(b), 4.0), floor(ceil(b) / 4.0));\n"
            + "  vec2 rg = (c.rg * 15.0 + 0.5) / 64.0;\n"
            + "  return vec4(mix(texture2D(t, q1 * 0.25 + rg).rgb, texture2D(t, q2 * 0.25 + rg).rgb, fract(b)), c.a);\n"
            + "}\n"
            + "vec4 fit(sampler2D image, sampler2D t, vec2 scale, vec2 uv) {\n"
            + "  vec2 p = (uv - 0.5) * scale + 0.5;\n"
            + "  if (p.x < 0.0 || p.x > 1.0 || p.y < 0.0 || p.y > 1.0) return vec4(0.0, 0.0, 0.0, 1.0);\n"
            + "  return lut(t, texture2D(image, p));\n"
            + "}\n"
            + "vec4 getFromColor(vec2 uv) { return fit(from, lutFrom, fromScale, uv); }\n"
            + "vec4 getToColor(vec2 uv) { return fit(to, lutTo, toScale, uv); }\n"
            + "vec4 transition(vec2 uv) {\n%s\n}\n"
            + "void main() { gl_FragColor = transition(vUv); }\n";

    /** A full-frame quad: x, y, u, v per corner, with v = 0 at the top row of a bitmap. */
    static final FloatBuffer QUAD = floats(new float[]{-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0});

    public final int width;
    public final int height;
    private GsTransition transition;
    private int program;
    private final int[] textures = new int[4];
    private final Bitmap[] uploaded = new Bitmap[4];
    private final float[] scales = new float[4];
    private float progress;

    public TransitionRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Selects the transition; its program is built on the next draw, in the thread that draws. */
    public void setTransition(GsTransition transition) {
        this.transition = transition;
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
        // Zero means "not built", and it makes the next drawFrame compile the new transition.
        program = 0;
    }

    /** Uploads the frame's images and LUTs (only those that changed) and keeps its progress. */
    public void drawFrame(Frame frame, boolean clear) {
        if (clear) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        // This runs on the first draw and on the first draw after every setTransition().
        if (program == 0) {
            program = program(VERTEX_SHADER, String.format(FRAGMENT, transition.glsl));
            GLES20.glGenTextures(4, textures, 0);
        }
        Bitmap[] bitmaps = {frame.image, frame.nextImage, frame.lut, frame.nextLut};
        for (int i = 0; i < 4; i++) {
            // Comparing by reference keeps an unchanged Bitmap from being uploaded again. A null
            // Bitmap leaves the slot's previous texture in place.
            if (bitmaps[i] != null && bitmaps[i] != uploaded[i]) {
                upload(textures[i], bitmaps[i]);
                uploaded[i] = bitmaps[i];
            }
        }
        fitScale(frame.image, 0);
        fitScale(frame.nextImage, 2);
        // Only the progress is stored; nothing is drawn until render() is called.
        progress = frame.progress;
    }

    /** Draws the last frame given to drawFrame. */
    public void render() {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        String[] samplers = {"from", "to", "lutFrom", "lutTo"};
        for (int i = 0; i < 4; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // Each sampler is tied to the texture unit that matches its slot index.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, samplers[i]), i);
        }
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "fromScale"), scales[0], scales[1]);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "toScale"), scales[2], scales[3]);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "progress"), progress);
        drawQuad(program);
        // Unit 0 is made active again so that later binds, such as the one in upload(), go to unit
        // 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    /** Scale of the frame's uv into the image so that the image fits inside the frame. */
    private void fitScale(Bitmap image, int at) {
        float frameAspect = width / (float) height;
        // Math.max keeps a zero-height image from dividing by zero.
        float imageAspect = image == null ? frameAspect : image.getWidth() / (float) Math.max(1, image.getHeight());
        // For a 1920x1080 frame, a square image gives (1.78, 1), which leaves black bars left and
        // right. A 4:1 image gives (1, 2.25), which leaves bars top and bottom. A null image gives
        // (1, 1).
        scales[at] = imageAspect > frameAspect ? 1f : frameAspect / imageAspect;
        scales[at + 1] = imageAspect > frameAspect ? imageAspect / frameAspect : 1f;
    }

    public static void drawQuad(int program) {
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int uv = GLES20.glGetAttribLocation(program, "aUv");
        QUAD.position(0);
        // Each vertex takes 16 bytes, which is four floats. Position reads from float 0 and uv
        // from float 2, with the same stride.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, QUAD);
        GLES20.glEnableVertexAttribArray(position);
        QUAD.position(2);
        GLES20.glVertexAttribPointer(uv, 2, GLES20.GL_FLOAT, false, 16, QUAD);
        GLES20.glEnableVertexAttribArray(uv);
        // The four corners form a strip: bottom-left, bottom-right, top-left, top-right.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public static void upload(int texture, Bitmap bitmap) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Clamping stops edge texels from wrapping around, because the LUT tiles and image edges
        // are sampled near 0 and 1.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    public static int program(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A link failure is only written to the log, and the program id is returned either way.
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        // Compile status is not read here; a shader that fails to compile shows up as a link error
        // in program().
        return shader;
    }

    private static FloatBuffer floats(float[] values) {
        // GL reads vertex data from a direct buffer in native byte order, four bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
