/*
 * Renders a thumbnail strip for videos played back to back into the view's thumbnailBitmap, and
 * returns an empty string. The strip is split into tile-wide slots. Each slot's target time is
 * mapped onto the clip that contains it by summing clip durations, and that clip's nearest sync
 * frame is drawn at the next x position. A final tile shows the frame at the end of the last clip.
 */
package app.textedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;

import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;
import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class VideoListThumbnailsTask implements Callable {
    public final ArrayList videoPathList;

    public final int width;

    public final CropVideoTimeView view;

    @Override
    public final Object call() throws Exception {
        MediaMetadataRetriever mmr = null;
        float videoTotalTime = 0.0f;
        int width = this.width;
        CropVideoTimeView view = this.view;
        ArrayList videoPathList = this.videoPathList;
        Intrinsics.checkNotNullParameter(view, "this$0");
        Intrinsics.checkNotNullParameter(videoPathList, "$videoPathList");
        Bitmap emptyBitmap = Bitmap.createBitmap((int)((float)width - 2.0F * view.padding), (int)(56.0F * view.getContext().getResources().getDisplayMetrics().density), Bitmap.Config.ARGB_8888);
        for(int x = 0; x < emptyBitmap.getWidth(); x++) {
            for(int y = 0; y < emptyBitmap.getHeight(); y++) {
                emptyBitmap.setPixel(x, y, -1);
            }
        }

        view.thumbnailBitmap = emptyBitmap;
        Canvas canvas = new Canvas(view.thumbnailBitmap);
        // The slot count is width over a tile of 56 times the density, truncated: width 1080 at
        // density 3 gives 6 slots.
        int numberImage = (int)((float)width/(VideoMakerApplication.getInstance().getResources().getDisplayMetrics().density * 56f));
        for (int i = 0; i < numberImage; i++) {
            // This uses integer division in milliseconds, so a 12000 ms total over 6 slots gives
            // targets 0, 2000, and so on up to 10000.
            int time = i * view.duration / numberImage;
            int videoCurrentTime = 0;

            for (String videoPath: (ArrayList<String>) videoPathList) {
                Intrinsics.checkNotNullExpressionValue(videoPath, "videoPath");
                int videoDuration = 0;
                try {
                    mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(videoPath);
                    String value = mmr.extractMetadata( MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing duration parses as -1 and an exception leaves 0, so such a clip
                    // shifts the running offset by at most one millisecond.
                    videoDuration = Integer.parseInt(value != null ? value : "-1");
                } catch (Exception exception) {
                } finally {
                    mmr.release();
                }
                // Clips that end at or before the target are skipped and their length is added.
                // With two 5000 ms clips, target 6000 skips the first and lands 1000 ms into the
                // second.
                if (videoCurrentTime + videoDuration <= time) {
                    videoCurrentTime += videoDuration;
                    continue;
                }

                mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoPath);

                // The retriever takes microseconds, hence the factor of 1000: the 1000 ms offset
                // above becomes 1000000.
                Bitmap frame = mmr.getFrameAtTime((long) (time - videoCurrentTime) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                mmr.release();
                if (frame != null) {
                    frame = view.scaleFrame(frame);
                    canvas.drawBitmap(frame, videoTotalTime, 0f, null);
                }
                // The x position advances only when a clip was found for the slot, so a target
                // past every clip draws no tile and leaves no gap.
                videoTotalTime += 56 * VideoMakerApplication.getInstance().getResources().getDisplayMetrics().density;

                break;
            }
        }

        //get last frame
        String endVideoPath = (String) videoPathList.get(videoPathList.size() - 1);
        Intrinsics.checkNotNullExpressionValue(endVideoPath, "videoPathList[videoPathList.size-1]");

        // The last tile is taken at the last clip's full duration; an empty path list has already
        // thrown on the index -1 lookup just before this.
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(endVideoPath);
        int videoDuration = 0;
        MediaMetadataRetriever durationRetriever = new MediaMetadataRetriever();
        try {
            durationRetriever.setDataSource(endVideoPath);
            String value = durationRetriever.extractMetadata( MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoDuration = Integer.parseInt(value != null ? value : "-1");
        } catch (Exception exception) {
        } finally {
            durationRetriever.release();
        }

        Bitmap lastFrame = mmr.getFrameAtTime((long) videoDuration * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        mmr.release();
        if (lastFrame != null) {
            canvas.drawBitmap(view.scaleFrame(lastFrame), videoTotalTime, 0f, null);
        }

        return "";
    }

    public VideoListThumbnailsTask(int width, CropVideoTimeView view, ArrayList videoPathList) {
        this.width = width;
        this.view = view;
        this.videoPathList = videoPathList;
    }
}
