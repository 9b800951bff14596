/*
 * Fills the view's thumbnailBitmap with frames sampled evenly from one video, and returns an empty
 * string. The x position doubles as the sampling point. It steps by one tile width, and each tile
 * shows the nearest sync frame at the same fraction of the duration.
 */
package app.textedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;

import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;

import kotlin.math.MathKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class VideoThumbnailsTask implements Callable {
    public final String videoPath;

    public final int width;

    public final CropVideoTimeView view;

    @Override
    public final Object call() throws Exception {
        int width = this.width;
        CropVideoTimeView view = this.view;
        String videoPath = this.videoPath;
        Intrinsics.checkNotNullParameter(view, "this$0");
        Intrinsics.checkNotNullParameter(videoPath, "$videoPath");
        int thumbnailWidth = (int)((float)width - 2.0F * view.padding);
        Bitmap emptyBitmap = Bitmap.createBitmap(thumbnailWidth, (int)(56.0F * view.getContext().getResources().getDisplayMetrics().density), Bitmap.Config.ARGB_8888);
        for(int x = 0; x < emptyBitmap.getWidth(); x++) {
            for(int y = 0; y < emptyBitmap.getHeight(); y++) {
                emptyBitmap.setPixel(x, y, -1);
            }
        }

        view.thumbnailBitmap = emptyBitmap;
        Canvas canvas = new Canvas(view.thumbnailBitmap);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);

        float time = 0.0F;
        while(time < (float) width) {
            // The duration is in milliseconds and the retriever takes microseconds: width 1080,
            // duration 9000 and x 540 give 4500000.
            Bitmap bmFrame = mmr.getFrameAtTime(MathKt.roundToLong((long) view.duration * 1000 * time / (float) width), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            // A null frame leaves that tile's background showing, and the step below still
            // advances.
            if (bmFrame != null) {
                Bitmap newBitmap = view.scaleFrame(bmFrame);
                canvas.drawBitmap(newBitmap, time, 0f, null);
            }

            time += 56.0f * view.density;
        }
        // A single retriever serves every tile and is released once the loop ends.
        mmr.release();

        return "";
    }

    public VideoThumbnailsTask(int width, CropVideoTimeView view, String videoPath) {
        this.width = width;
        this.view = view;
        this.videoPath = videoPath;
    }
}
