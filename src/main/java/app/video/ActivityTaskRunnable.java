/*
 * Carries one of seven small jobs for video screens, picked by id, with its two inputs held
 * untyped in first and second and cast to the types each branch expects. Case 0 rebuilds
 * VideoSlideActivity's path list, total duration and slide items, then posts a list refresh to the
 * UI thread. Cases 1 to 3 update or navigate the screen they were given. Ids 4, 5 and every other
 * value hand a message object to a player or owner object. A wrong pairing of id and inputs fails
 * with ClassCastException when run.
 */
package app.video;

import a7.x_2;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import b7.p_2;

import model.VideoEffectRecord;
import model.VideoSlideItem;

import app.effect.EffectType;
import app.tasks.ListRefreshRunnable;

import l8.zv1;

import p5.d0_2;
import p5.k_2;
import p5.q_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityTaskRunnable implements Runnable {
    /**
     * Any id outside 0 to 5, including negatives, runs the default branch.
     */
    public final int id;
    /**
     * For most ids first holds the receiver and second the argument, but case 0 and case 3 expect
     * the Intent in first and the activity in second.
     */
    public final Object first;
    public final Object second;

    public ActivityTaskRunnable(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (id) {
            // VideoSlideActivity: apply selected video file paths to the working list and rebuild
            // the slide-item list (keeping per-path effects), then post an update to the UI thread.
            case 0: {
                final Intent intent = (Intent) first;
                final VideoSlideActivity activity = (VideoSlideActivity) second;
                Intrinsics.checkNotNullParameter(intent, "$it");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A missing extra becomes an empty list, so the path list and slide items end up
                // empty and the total duration stays 0.
                ArrayList<String> videoPathList = intent.getStringArrayListExtra("Video picked list");
                if (videoPathList == null) {
                    videoPathList = new ArrayList<>();
                }
                activity.resetPlayback();
                activity.mVideoPathList.clear();
                activity.mVideoPathList.addAll(videoPathList);
                activity.videoPathsData.postValue(videoPathList);
                activity.totalDuration = 0;
                // Path and effect pairs are copied out before videoSlideItems is cleared below,
                // because clearing that list would otherwise lose the effects that are carried
                // over.
                List oldVideoEffectList = new ArrayList();
                Iterator<VideoSlideItem> it = activity.videoSlideItems.iterator();
                while (it.hasNext()) {
                    VideoSlideItem videoSlideItem = it.next();
                    oldVideoEffectList.add(new VideoEffectRecord(videoSlideItem.getPath(), videoSlideItem.getGsEffectType()));
                }
                activity.videoSlideItems.clear();
                int size = activity.mVideoPathList.size();
                for (int i = 0; i < size; i++) {
                    Object pathItem = activity.mVideoPathList.get(i);
                    Intrinsics.checkNotNullExpressionValue(pathItem, "mVideoPathList[index]");
                    String videoPath = (String) pathItem;
                    int duration = 0;
                    // The running total is read before the probe, so a file that fails leaves it
                    // unchanged. With durations 3000 and 2500 and one unreadable file between
                    // them, the total ends at 5500.
                    int previousTotal = activity.totalDuration;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(videoPath);
                        String mediaDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (mediaDuration == null) {
                            // A file without a duration adds nothing to the total.
                            mediaDuration = "0";
                        }
                        // A non-numeric duration throws NumberFormatException, which is caught
                        // below like any other failure, so duration stays 0.
                        duration = Integer.parseInt(mediaDuration);
                    } catch (Exception e) {
                        // an unreadable file adds no duration
                    } finally {
                        try {
                            // release() runs in finally even when setDataSource or parsing throws,
                            // and its own failure is swallowed so the loop goes on to the next
                            // path.
                            mediaMetadataRetriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                    activity.totalDuration = previousTotal + duration;
                    // Effects carry over by position, not by path: the old item at the same index
                    // keeps its effect only if its path matches. Old [a, b] with new [a, c] keeps
                    // a's effect and gives c NONE, while new [b, a] gives both NONE.
                    if (i < oldVideoEffectList.size()) {
                        Object record = oldVideoEffectList.get(i);
                        Intrinsics.checkNotNullExpressionValue(record, "oldVideoEffectList[index]");
                        VideoEffectRecord videoEffectRecord = (VideoEffectRecord) record;
                        if (Intrinsics.areEqual(videoEffectRecord.getPath(), videoPath)) {
                            // Each rebuilt item gets a fresh view id from View.generateViewId(),
                            // even when its path and effect are unchanged.
                            activity.videoSlideItems.add(new VideoSlideItem(videoPath, View.generateViewId(), videoEffectRecord.getEffectType()));
                        } else {
                            activity.videoSlideItems.add(new VideoSlideItem(videoPath, View.generateViewId(), EffectType.NONE));
                        }
                    } else {
                        activity.videoSlideItems.add(new VideoSlideItem(videoPath, View.generateViewId(), EffectType.NONE));
                    }
                }
                // The refresh is posted only after every item and the full total are in place.
                activity.runOnUiThread(new ListRefreshRunnable(2, activity));
                return;
            }
            // MyStudioActivity: publish the loaded list to the adapter and toggle
            // the empty-state icon visibility.
            case 1: {
                final MyStudioActivity studioActivity = (MyStudioActivity) first;
                final ArrayList myStudioDataList = (ArrayList) second;
                Intrinsics.checkNotNullParameter(studioActivity, "this$0");
                Intrinsics.checkNotNullParameter(myStudioDataList, "$myStudioDataList");
                // The adapter receives the list even when it is empty, but notifyDataChanged is
                // called only in the non-empty branch.
                studioActivity.adapter.setItems(myStudioDataList);
                if (myStudioDataList.size() > 0) {
                    studioActivity.adapter.notifyDataChanged();
                    studioActivity.findCachedView(R.id.iconNoItem).setVisibility(View.GONE);
                } else {
                    studioActivity.findCachedView(R.id.iconNoItem).setVisibility(View.VISIBLE);
                }
                // Loading is hidden in both branches.
                studioActivity.hideLoading();
                return;
            }
            // ProcessVideoActivity: show the result for the final output path.
            case 2: {
                final ProcessVideoActivity processActivity = (ProcessVideoActivity) first;
                final String finalOutPath = (String) second;
                Intrinsics.checkNotNullParameter(processActivity, "this$0");
                Intrinsics.checkNotNullParameter(finalOutPath, "$finalOutPath");
                processActivity.showResult(finalOutPath);
                return;
            }
            // ImageSlideShowActivity: hide loading and start the given intent.
            case 3: {
                // This id reads the Intent from first and the activity from second, the order in
                // which the two-argument constructor at the bottom stores them.
                final Intent slideIntent = (Intent) this.first;
                final ImageSlideShowActivity slideShowActivity = (ImageSlideShowActivity) this.second;
                Intrinsics.checkNotNullParameter(slideShowActivity, "this$0");
                Intrinsics.checkNotNullParameter(slideIntent, "$intent");
                slideShowActivity.hideLoading();
                slideShowActivity.startActivity(slideIntent);
                return;
            }
            // Delivers an ExoPlayer message on its target thread.
            case 4: {
                q_2 internalPlayer = (q_2) first;
                d0_2 message = (d0_2) second;
                // getClass() makes a null player fail here with NullPointerException before any
                // delivery.
                internalPlayer.getClass();
                try {
                    // the target may throw k_2 without declaring it
                    if (false) {
                        throw (k_2) null;
                    }
                    synchronized (message) {
                    }
                    // message.a(true) in finally runs whether or not message.a.l throws.
                    try {
                        message.a.l(message.c, message.d);
                    } finally {
                        message.a(true);
                    }
                    return;
                } catch (k_2 ex) {
                    a7.i_2.p("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", ex);
                    throw new RuntimeException(ex);
                }
            }
            // Passes the message on to the task's owner.
            case 5: {
                r5.i_2.a_2 eventTask = (r5.i_2.a_2) first;
                zv1 message = (zv1) second;
                r5.i_2 owner = eventTask.b;
                int ignored = x_2.a;
                // The zv1 message reaches owner.k unchanged, and the event task is used only to
                // find its owner b.
                owner.k(message);
                return;
            }
            // Passes the message on to the task's owner.
            default: {
                p_2.a_2 messageTask = (p_2.a_2) first;
                zv1 message = (zv1) second;
                // getClass() makes a null task fail with NullPointerException before the message
                // is touched.
                messageTask.getClass();
                synchronized (message) {
                }
                p_2 owner = messageTask.b;
                int ignored = x_2.a;
                owner.A(message);
                return;
            }
        }
    }

    /**
     * Fixes id to 3 and stores the Intent in first and the activity in second, matching the casts
     * in case 3.
     */
    public ActivityTaskRunnable(ImageSlideShowActivity activity, Intent intent) {
        this.id = 3;
        this.second = activity;
        this.first = intent;
    }
}
