/*
 * Builds a slideshow video from slide data, stickers, a theme and a transition. call loads the
 * slides and their first images and lookup tables into the encoder's slide manager, prepares the
 * encoder and makes its input surface current. It then draws frames along a millisecond timeline,
 * stamping each with its presentation time and swapping it into the encoder. One of three frame
 * loops runs: 40 ms steps over the whole duration when a theme is set, one frame per slide plus
 * transition frames when there is neither theme nor sticker, or 1000 ms slide steps plus 40 ms
 * transition steps when stickers exist. Progress reaches at most 0.9 during drawing, and complete
 * then receives both callbacks.
 */
package app.video2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import app.drawing.StickerDrawer;
import app.encoder.SlideVideoEncoder;
import app.imaging.BitmapUtils;
import app.models.StickerAdded;
import app.models.StickerDrawItem;
import app.slides.Frame;
import app.slides.SlideData;
import app.slides.SlideManager;
import app.slides.ThemeOverlay;
import app.theme.ThemeData;
import app.transition.GsTransition;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

/**
 * Renders the slideshow through GL into the encoder on the calling thread. Output and progress are
 * reported only through the callbacks; a failure is told on the process screen, which closes.
 */
public final class VideoRenderTask implements Callable {

    /**
     * Slides in play order; they are copied into the slide manager, and the list must not be empty
     * because the first slide is read unconditionally.
     */
    public final ArrayList imageSlideDataList;
    /**
     * Stickers whose start and end offsets are compared against frame times in milliseconds.
     */
    public final ArrayList stickerAddedList;
    public final ThemeData themeData;
    /**
     * Duration of each slide in milliseconds, given both to the encoder and to the slide manager.
     */
    public final int slideDuration;
    public final String musicPath;
    public final float musicVolume;
    public final int videoSize;
    public final GsTransition gsTransition;
    public final ProcessVideoActivity activity;

    @Override
    public final Object call() {
        ArrayList arrayList = this.imageSlideDataList;
        ArrayList arrayList2 = this.stickerAddedList;
        ThemeData themeData = this.themeData;
        int slideDuration = this.slideDuration;
        String string = this.musicPath;
        float musicVolume = this.musicVolume;
        int videoSize = this.videoSize;
        GsTransition gsTransition = this.gsTransition;
        ProcessVideoActivity processVideoActivity = this.activity;
        Intrinsics.checkNotNullParameter(arrayList, "$imageSlideDataList");
        Intrinsics.checkNotNullParameter(arrayList2, "$stickerAddedList");
        Intrinsics.checkNotNullParameter(themeData, "$themeData");
        Intrinsics.checkNotNullParameter(string, "$musicPath");
        Intrinsics.checkNotNullParameter(gsTransition, "$gsTransition");
        Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
        // The encoder is built before the try so that the catch can still release it; the two
        // callbacks wrap the activity, one for progress fractions and one for the output path.
        SlideVideoEncoder encoder = new SlideVideoEncoder(arrayList, arrayList2, themeData, slideDuration, string, musicVolume, videoSize, gsTransition);
        FloatProgressCallback floatProgressCallback = new FloatProgressCallback(processVideoActivity);
        OutputPathCallback outputPathCallback = new OutputPathCallback(processVideoActivity);
        SlideManager slideManager = encoder.slideManager;
        // The slide manager is cleared before these slides are added, so it holds only them,
        // starting at index 0 with the given duration.
        slideManager.slideList.clear();
        slideManager.slideList.addAll(arrayList);
        slideManager.currentIndex = 0;
        slideManager.slideDuration = slideDuration;
        // get(0) needs a slide; the second slide is read only when there is one.
        Object firstSlide = slideManager.slideList.get(0);
        Intrinsics.checkNotNullExpressionValue(firstSlide, "mImageSlideDataList[0]");
        SlideData firstSlideData = (SlideData) firstSlide;
        // The first slide's main and secondary images and its info become the current ones.
        slideManager.currentImage = SlideManager.loadImage(firstSlideData.image);
        slideManager.currentSecondaryImage = SlideManager.loadImage(firstSlideData.secondaryImage);
        slideManager.currentInfo = firstSlideData.info;
        if (slideManager.slideList.size() > 1) {
            Object secondSlide = slideManager.slideList.get(1);
            Intrinsics.checkNotNullExpressionValue(secondSlide, "mImageSlideDataList[1]");
            SlideManager.loadImage(((SlideData) secondSlide).secondaryImage);
        }
        // Lookup tables are loaded from lut/<name>.jpg assets, for the current slide and, when a
        // next slide exists, for the next one; with a single slide, the next table falls back to
        // the manager's default. For example, with three slides at index 0, slide 1's table is
        // loaded as the next one.
        slideManager.currentLut = BitmapUtils.loadAsset("lut/" + slideManager.slideList.get(slideManager.currentIndex).lutName + ".jpg");
        slideManager.nextLut = BitmapUtils.loadAsset(slideManager.currentIndex < slideManager.slideList.size() - 1 ? "lut/" + slideManager.slideList.get(slideManager.currentIndex + 1).lutName + ".jpg" : slideManager.defaultLut);
        int resolution = encoder.resolution;
        // The bit rate is 10,000,000 for 1080 and 5,000,000 for 720; any other resolution keeps
        // the encoder's existing value.
        if (resolution == 1080) {
            encoder.bitRate = 10000000;
        } else if (resolution == 720) {
            encoder.bitRate = 5000000;
        }
        try {
            System.currentTimeMillis();
            encoder.prepare();
            SlideVideoEncoder.InputSurface surface = encoder.inputSurface;
            // A null input surface after prepare skips all drawing and reaches the
            // uninitialized-property throw at the end of the try, which the catch reports as a
            // failure.
            if (surface != null) {
                EGLDisplay display = surface.eglDisplay;
                EGLSurface eglSurface = surface.eglSurface;
                // The surface is made current on this thread before any GL call, because later GL
                // drawing and the buffer swaps act on the current context and surface.
                EGL14.eglMakeCurrent(display, eglSurface, eglSurface, surface.eglContext);
                encoder.transitionRenderer.setTransition(gsTransition);
                // A theme named "none" means no overlay; any other name builds a ThemeOverlay and
                // sets it up from the theme data.
                if (!Intrinsics.areEqual(themeData.name, "none")) {
                    encoder.hasTheme = true;
                    (encoder.themeOverlay = new ThemeOverlay(themeData)).setup(themeData);
                } else {
                    encoder.hasTheme = false;
                }
                // Each sticker file is decoded into a StickerDrawer and kept with its start and
                // end offsets. A file that fails to decode gives null, which the check after
                // decodeFile rejects, so the render ends in the catch.
                for (StickerAdded sticker : (ArrayList<StickerAdded>) arrayList2) {
                    StickerDrawer stickerDrawer = new StickerDrawer();
                    String path = sticker.getStickerPath();
                    Intrinsics.checkNotNullParameter(path, "filePath");
                    Bitmap decodeFile = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
                    Intrinsics.checkNotNullExpressionValue(decodeFile, "decodeFile(file.absolutePath)");
                    stickerDrawer.setBitmap(decodeFile);
                    StickerDrawItem drawItem = new StickerDrawItem(sticker.getStartOffset(), sticker.getEndOffset(), stickerDrawer);
                    encoder.stickerItems.add(drawItem);
                }
                // The clear color is set to opaque black, and GL state is set once before any
                // frame is drawn.
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(16640);
                GLES20.glEnable(3042);
                GLES20.glBlendFunc(770, 771);
                // Theme path: after a one-second pause, a frame is drawn every 40 ms from 0 up to
                // but not including totalDuration. For example, totalDuration 10000 gives times 0,
                // 40, …, 9960, which is 250 frames.
                if (encoder.hasTheme) {
                    Thread.sleep(1000L);
                    IntProgression progression = RangesKt.step(RangesKt.until(0, encoder.totalDuration), 40);
                    int time = progression.getFirst();
                    int last = progression.getLast();
                    int step = progression.getStep();
                    // The guard skips the loop when the range is empty, as with a totalDuration of
                    // 0; inside, the loop stops by comparing with last.
                    if ((step > 0 && time <= last) || (step < 0 && last <= time)) {
                        while (true) {
                            encoder.drainEncoder(false);
                            // Each frame draws the slide frame for this time, then the theme
                            // overlay, then every sticker whose offsets include the time, so later
                            // layers are drawn over earlier ones.
                            encoder.transitionRenderer.drawFrame(encoder.slideManager.getFrame(time), true);
                            encoder.transitionRenderer.render();
                            if (encoder.hasTheme) {
                                ThemeOverlay themeOverlay = encoder.themeOverlay;
                                if (themeOverlay != null) {
                                    themeOverlay.draw();
                                }
                            }
                            for (StickerDrawItem item : encoder.stickerItems) {
                                if (time >= item.getStartOffset() && time <= item.getEndOffset()) {
                                    item.getStickerDrawer().draw();
                                }
                            }
                            SlideVideoEncoder.InputSurface inputSurface = encoder.inputSurface;
                            if (inputSurface != null) {
                                // The presentation time is given in nanoseconds, so the
                                // millisecond time is multiplied by 1,000,000 as a long; for
                                // example, 40 ms becomes 40,000,000.
                                EGLExt.eglPresentationTimeANDROID(inputSurface.eglDisplay, inputSurface.eglSurface, time * 1000000L);
                                SlideVideoEncoder.InputSurface currentSurface = encoder.inputSurface;
                                if (currentSurface != null) {
                                    EGL14.eglSwapBuffers(currentSurface.eglDisplay, currentSurface.eglSurface);
                                    // Progress is time times 0.9 over totalDuration, so drawing
                                    // reports at most 0.9; for example, 9960 of 10000 gives about
                                    // 0.896.
                                    floatProgressCallback.invoke(time * 0.9f / encoder.totalDuration);
                                    if (time == last) {
                                        break;
                                    }
                                    time += step;
                                } else {
                                    // If j returns, throw null raises a NullPointerException. The
                                    // catch below reports it as a failed render.
                                    Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                throw null;
                            }
                        }
                    }
                } else if (encoder.stickerItems.size() == 0) {
                    int slideTime = encoder.slideManager.slideDuration;
                    int transitionTime = encoder.slideManager.transitionDuration;
                    int size = encoder.slideDataList.size();
                    int currentTime = 0;
                    for (int index = 0; index < size; index++) {
                        encoder.drainEncoder(false);
                        encoder.transitionRenderer.drawFrame(encoder.slideManager.getFrame(currentTime), true);
                        encoder.transitionRenderer.render();
                        SlideVideoEncoder.InputSurface inputSurface = encoder.inputSurface;
                        if (inputSurface != null) {
                            EGLExt.eglPresentationTimeANDROID(inputSurface.eglDisplay, inputSurface.eglSurface, currentTime * 1000000L);
                            SlideVideoEncoder.InputSurface currentSurface = encoder.inputSurface;
                            if (currentSurface != null) {
                                EGL14.eglSwapBuffers(currentSurface.eglDisplay, currentSurface.eglSurface);
                                floatProgressCallback.invoke(currentTime * 0.9f / encoder.totalDuration);
                                // Time advances by a slide and then a transition. With 3000 ms
                                // slides and 500 ms transitions, slide 0 is drawn at 0, transition
                                // frames at 3000 to 3480, and slide 1 at 3500.
                                int slideEnd = currentTime + slideTime;
                                currentTime = slideEnd + transitionTime;
                                IntProgression progression = RangesKt.step(RangesKt.until(slideEnd, currentTime), 40);
                                int time = progression.getFirst();
                                int last = progression.getLast();
                                int step = progression.getStep();
                                // An empty transition range, as with a transition time of 0, skips
                                // straight to the next slide.
                                if (!((step > 0 && time <= last) || (step < 0 && last <= time))) {
                                    continue;
                                } else {
                                    while (true) {
                                        encoder.drainEncoder(false);
                                        encoder.transitionRenderer.drawFrame(encoder.slideManager.getFrame(time), true);
                                        encoder.transitionRenderer.render();
                                        SlideVideoEncoder.InputSurface transitionSurface = encoder.inputSurface;
                                        if (transitionSurface != null) {
                                            EGLExt.eglPresentationTimeANDROID(transitionSurface.eglDisplay, transitionSurface.eglSurface, time * 1000000L);
                                            SlideVideoEncoder.InputSurface swapSurface = encoder.inputSurface;
                                            if (swapSurface != null) {
                                                EGL14.eglSwapBuffers(swapSurface.eglDisplay, swapSurface.eglSurface);
                                                floatProgressCallback.invoke(time * 0.9f / encoder.totalDuration);
                                                if (time == last) {
                                                    break;
                                                }
                                                time += step;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                            throw null;
                                        }
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                            throw null;
                        }
                    }
                } else {
                    // With stickers, each slide is drawn once per 1000 ms of its duration and
                    // stickers are rechecked at each step; transitions still step every 40 ms.
                    int slideTime = encoder.slideManager.slideDuration;
                    int transitionTime = encoder.slideManager.transitionDuration;
                    int size = encoder.slideDataList.size();
                    int currentTime = 0;
                    for (int index = 0; index < size; index++) {
                        int slideEnd = currentTime + slideTime;
                        // For example, a 3000 ms slide starting at 0 gives steps 0, 1000 and 2000,
                        // while a slide time of 0 gives no slide frames at all.
                        IntProgression slideProgression = RangesKt.step(RangesKt.until(currentTime, slideEnd), 1000);
                        int time = slideProgression.getFirst();
                        int last = slideProgression.getLast();
                        int step = slideProgression.getStep();
                        if ((step > 0 && time <= last) || (step < 0 && last <= time)) {
                            while (true) {
                                encoder.drainEncoder(false);
                                // The slide frame is fetched at the slide's start time rather than
                                // at time, so across these steps only the stickers drawn and the
                                // presentation stamp change.
                                Frame frame = encoder.slideManager.getFrame(currentTime);
                                encoder.transitionRenderer.drawFrame(frame, true);
                                encoder.transitionRenderer.render();
                                for (StickerDrawItem item : encoder.stickerItems) {
                                    if (time >= item.getStartOffset() && time <= item.getEndOffset()) {
                                        item.getStickerDrawer().draw();
                                    }
                                }
                                SlideVideoEncoder.InputSurface inputSurface = encoder.inputSurface;
                                if (inputSurface != null) {
                                    EGLExt.eglPresentationTimeANDROID(inputSurface.eglDisplay, inputSurface.eglSurface, time * 1000000L);
                                    SlideVideoEncoder.InputSurface currentSurface = encoder.inputSurface;
                                    if (currentSurface != null) {
                                        EGL14.eglSwapBuffers(currentSurface.eglDisplay, currentSurface.eglSurface);
                                        floatProgressCallback.invoke(time * 0.9f / encoder.totalDuration);
                                        if (time == last) {
                                            break;
                                        }
                                        time += step;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                    throw null;
                                }
                            }
                        }
                        // currentTime moves past the slide and its transition, giving the start of
                        // the next slide.
                        currentTime = slideEnd + transitionTime;
                        IntProgression transitionProgression = RangesKt.step(RangesKt.until(slideEnd, currentTime), 40);
                        int transitionFrame = transitionProgression.getFirst();
                        int transitionLast = transitionProgression.getLast();
                        int transitionStep = transitionProgression.getStep();
                        if ((transitionStep > 0 && transitionFrame <= transitionLast) || (transitionStep < 0 && transitionLast <= transitionFrame)) {
                            while (true) {
                                encoder.drainEncoder(false);
                                encoder.transitionRenderer.drawFrame(encoder.slideManager.getFrame(transitionFrame), true);
                                encoder.transitionRenderer.render();
                                // Stickers are also drawn on transition frames when their offsets
                                // cover the transition time.
                                for (StickerDrawItem item : encoder.stickerItems) {
                                    if (transitionFrame >= item.getStartOffset() && transitionFrame <= item.getEndOffset()) {
                                        item.getStickerDrawer().draw();
                                    }
                                }
                                SlideVideoEncoder.InputSurface inputSurface = encoder.inputSurface;
                                if (inputSurface != null) {
                                    EGLExt.eglPresentationTimeANDROID(inputSurface.eglDisplay, inputSurface.eglSurface, transitionFrame * 1000000L);
                                    SlideVideoEncoder.InputSurface currentSurface = encoder.inputSurface;
                                    if (currentSurface != null) {
                                        EGL14.eglSwapBuffers(currentSurface.eglDisplay, currentSurface.eglSurface);
                                        floatProgressCallback.invoke(transitionFrame * 0.9f / encoder.totalDuration);
                                        if (transitionFrame == transitionLast) {
                                            break;
                                        }
                                        transitionFrame += transitionStep;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
                                    throw null;
                                }
                            }
                        }
                    }
                }
                // After the last frame, the encoder is drained with true and released, and
                // complete gets the output and progress callbacks; the empty string returned
                // carries no result.
                encoder.drainEncoder(true);
                encoder.release();
                encoder.complete(outputPathCallback, floatProgressCallback);
                return "";
            }
            Intrinsics.throwUninitializedPropertyAccessException("mInputSurface");
            throw null;
        } catch (Exception e) {
            // What prepare made is released, and the screen tells of the failure and closes.
            if (encoder.inputSurface != null) {
                try {
                    encoder.release();
                } catch (Exception ignored) {
                }
            }
            // runOnUiThread is used because the toast and finish must happen on the UI thread,
            // whatever thread call runs on.
            processVideoActivity.runOnUiThread(() -> {
                processVideoActivity.showToast(processVideoActivity.getString(R.string.render_failed));
                processVideoActivity.finish();
            });
            return "";
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Only stores its arguments; all the work happens in call.
     */
    public VideoRenderTask(ArrayList arrayList, ArrayList arrayList2, ThemeData themeData, int slideDuration, String str, float musicVolume, int videoSize, GsTransition gsTransition, ProcessVideoActivity processVideoActivity) {
        this.imageSlideDataList = arrayList;
        this.stickerAddedList = arrayList2;
        this.themeData = themeData;
        this.slideDuration = slideDuration;
        this.musicPath = str;
        this.musicVolume = musicVolume;
        this.videoSize = videoSize;
        this.gsTransition = gsTransition;
        this.activity = processVideoActivity;
    }
}
