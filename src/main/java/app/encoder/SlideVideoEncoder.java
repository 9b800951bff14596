/*
 * The constructor fixes the frame size and the total length, and prepare() builds the encoder, its
 * EGL surface, the muxer and the GL renderer. The caller then draws each frame through
 * inputSurface and transitionRenderer and calls drainEncoder(false) between frames, then
 * drainEncoder(true) once at the end. Next comes release(), whose muxer.stop() finalizes the
 * intermediate MP4. Only after that can complete() read the intermediate file to add music and
 * report the final path.
 */
package app.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import app.files.OutputFiles;
import app.models.StickerAdded;
import app.models.StickerDrawItem;
import app.render.TransitionRenderer;
import app.slides.SlideManager;
import app.slides.ThemeOverlay;
import app.theme.ThemeData;
import app.transition.GsTransition;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Encodes the photo slideshow to H.264 at 25 fps: frames are drawn with GL into the encoder's EGL
 * input surface (VideoRenderTask drives the drawing), drained into an MP4 file, and complete()
 * adds the music with FFmpeg.
 */
public final class SlideVideoEncoder {
    private static final String MIME = "video/avc";
    /**
     * Each dequeue waits at most 10 ms, given in microseconds.
     */
    private static final long TIMEOUT_US = 10000;
    /** How many empty 10 ms waits the last drain accepts before it stops waiting for the end of stream. */
    private static final int EOS_WAITS = 100;

    /**
     * Its slideDuration is set in the constructor, and its transitionDuration is read there to
     * size totalDuration.
     */
    public final SlideManager slideManager = new SlideManager();
    public final List slideDataList;
    public final ArrayList<StickerAdded> stickers;
    public final ArrayList<StickerDrawItem> stickerItems = new ArrayList<>();
    public final ThemeData themeData;
    public final String musicPath;
    public final float musicVolume;
    public final GsTransition gsTransition;
    public final int resolution;
    public final int width;
    public final int height;
    /**
     * This is read only in prepare(), so a different rate has to be set before prepare() is
     * called.
     */
    public int bitRate = 2500000;
    public int totalDuration;
    public boolean hasTheme;
    public ThemeOverlay themeOverlay;
    public InputSurface inputSurface;
    public TransitionRenderer transitionRenderer;
    private MediaCodec encoder;
    private MediaMuxer muxer;
    /**
     * This stays -1 until the encoder reports its output format, which adds the video track.
     */
    private int trackIndex = -1;
    /**
     * This guards sample writes and muxer.stop(), because a MediaMuxer that was never started
     * throws on stop.
     */
    private boolean muxerStarted;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * The path is fixed once per encoder. The video is written to videoPath first, and complete()
     * turns it into this file.
     */
    private final String outputPath = OutputFiles.newOutputPath();
    private final String videoPath = outputPath + ".video.mp4";

    /** The EGL objects around the encoder's input Surface. */
    public static final class InputSurface {
        public EGLDisplay eglDisplay;
        public EGLSurface eglSurface;
        public EGLContext eglContext;
        public final Surface surface;

        InputSurface(Surface surface) {
            this.surface = surface;
            eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // EGL writes the major version to version[0] and the minor version to version[1].
            EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
            // EGL_RECORDABLE_ANDROID asks for a config whose surfaces a video encoder can take as
            // input.
            int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            // Only the first matching config is taken, and it is used for both the context and the
            // surface.
            EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, new int[1], 0);
            eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            // This window surface wraps the codec's input Surface, so GL drawing into it becomes
            // encoder input.
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
        }

        void release() {
            // The context is unbound first so that the surface and context can be destroyed while
            // they are not current.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
            if (surface != null) {
                surface.release();
            }
        }
    }

    public SlideVideoEncoder(ArrayList slides, ArrayList<StickerAdded> stickers, ThemeData themeData, int slideDurationMs,
                             String musicPath, float musicVolume, int videoSize, GsTransition gsTransition) {
        this.slideDataList = slides;
        this.stickers = stickers;
        this.themeData = themeData;
        this.musicPath = musicPath;
        this.musicVolume = musicVolume;
        this.gsTransition = gsTransition;
        this.resolution = videoSize;
        // 16:9 frames, both sides a multiple of 16 as the encoders want.
        this.height = videoSize / 16 * 16;
        // Integer division rounds each side down to a multiple of 16. For example, videoSize 1080
        // gives height 1072 and width 1080*16/9 = 1920, which is already a multiple of 16.
        this.width = videoSize * 16 / 9 / 16 * 16;
        slideManager.slideDuration = slideDurationMs;
        // Each slide counts its own time plus one transition. With 5 slides of 3000 ms and a
        // transitionDuration of 500, the total is 17500 ms.
        this.totalDuration = slides.size() * (slideDurationMs + slideManager.transitionDuration);
    }

    /** Creates the encoder, its EGL input surface, the muxer and the renderer. */
    public void prepare() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 1000 / ThemeOverlay.FRAME_MS);
        // A key frame is requested every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        encoder = MediaCodec.createEncoderByType(MIME);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface has to be created after configure() and before start(), as MediaCodec
        // requires.
        inputSurface = new InputSurface(encoder.createInputSurface());
        encoder.start();
        // The muxer is not started here. It can only start once the track format is known in
        // drainEncoder.
        muxer = new MediaMuxer(videoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        transitionRenderer = new TransitionRenderer(width, height);
    }

    /** Moves the encoded output to the muxer; with endOfStream, ends the input and drains to the end. */
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            // A surface-input encoder gets its end of stream through this call instead of through
            // an input buffer.
            encoder.signalEndOfInputStream();
        }
        int emptyWaits = 0;
        while (true) {
            int index = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // During normal draining, the first empty wait returns so that drawing can go on.
                // At the end of the stream, up to 100 empty waits (about one second) are allowed
                // before giving up.
                if (!endOfStream || ++emptyWaits >= EOS_WAITS) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track has to be added before start(), and the format arrives before the
                // first data buffer.
                trackIndex = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data already travels in the track format, so a zero size keeps
                    // it out of the samples.
                    bufferInfo.size = 0;
                }
                // Any data that arrives before the muxer has started is dropped.
                if (bufferInfo.size != 0 && muxerStarted) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                encoder.releaseOutputBuffer(index, false);
                // The final buffer carries the end-of-stream flag, and the loop stops after
                // releasing it.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    public void release() {
        encoder.stop();
        encoder.release();
        if (muxerStarted) {
            muxer.stop();
        }
        muxer.release();
        inputSurface.release();
    }

    /**
     * Puts the music (looped, at musicVolume, cut to the video's length) under the video; without
     * music, or when FFmpeg fails, the video is kept as it is. Then reports the final file.
     */
    public void complete(Function1 onOutputPath, Function1 onProgress) {
        onProgress.invoke(0.9f);
        Config.enableStatisticsCallback(null);
        // An empty musicPath skips FFmpeg entirely, and any nonzero FFmpeg result counts as a
        // failure. The video stream is copied as it is; only the audio is filtered.
        if (musicPath.length() == 0 || Config.nativeFFmpegExecute(new String[]{"-y", "-i", videoPath, "-stream_loop", "-1",
                "-i", musicPath, "-map", "0:v", "-map", "1:a", "-c:v", "copy", "-filter:a", "volume=" + musicVolume,
                "-shortest", outputPath}) != 0) {
            // Without music, the silent video is moved to outputPath, so the reported path is the
            // same in both cases.
            new File(videoPath).renameTo(new File(outputPath));
        } else {
            // After a successful mux, only the intermediate video-only file is removed.
            new File(videoPath).delete();
        }
        onProgress.invoke(1f);
        onOutputPath.invoke(outputPath);
    }
}
