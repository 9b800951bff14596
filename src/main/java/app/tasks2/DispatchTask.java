/*
 * Runs one of several deferred actions on whatever thread executes it, picking the action by kind
 * and casting target and argument to the types that action needs. The actions run FFmpeg commands
 * and then a completion callback, total the durations of selected videos for the UI thread, pass a
 * saved file path to an adapter, deliver a parcel, complete a one-time provider, handle a stream's
 * server close, or forward a result onto a listener's queue. A kind paired with mismatched objects
 * fails at the cast.
 */
package app.tasks2;

import delivery.Courier;

import android.media.MediaMetadataRetriever;

import androidx.lifecycle.i0_2;

import apps.maxx.multimedia.photovideomaker.ui.join_video.JoinVideoActivity2;
import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;

import app.video.DispatchRunnable;

import com.arthenica.mobileffmpeg.Config;

import java.util.ArrayList;

import rpc.Result;
import rpc.ListenState;

import checks.Assertions;

import models.MyStudioDataModel;
import model.VideoItem;

import components.DeferredProvider;

import inject.LazyValue;
import inject.ValueProvider;

import stream.RemoteStream;
import stream.ResultListener;
import stream.StreamState;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import ui.UiTask;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    /**
     * Kinds 0 through 5 each have their own case in run(), and every other value falls to the
     * result-queue branch.
     */
    public final int kind;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FfmpegJob ffmpegJob = (FfmpegJob) this.target;
                Function0 onComplete = (Function0) this.argument;
                Intrinsics.checkNotNullParameter(ffmpegJob, "this$0");
                Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
                // The statistics callback is a static shared by every run, so this replaces any
                // callback set by an earlier job before the native call starts.
                Config.enableStatisticsCallback(new CursorMapper(0));
                // The commands run on the current thread, and onComplete follows once the call
                // returns. Its return value is never examined.
                Config.nativeFFmpegExecute(ffmpegJob.commands);
                onComplete.invoke();
                return;
            case 1:
                JoinVideoActivity2 joinActivity = (JoinVideoActivity2) this.target;
                ArrayList imageList = (ArrayList) this.argument;
                Intrinsics.checkNotNullParameter(joinActivity, "this$0");
                Intrinsics.checkNotNullParameter(imageList, "$imageList");
                // The selection is replaced by the new list before the loop reads from it.
                joinActivity.selectedPaths.clear();
                joinActivity.selectedPaths.addAll(imageList);
                // Total duration of the selected videos
                Ref.IntRef totalDuration = new Ref.IntRef();
                for (String path : joinActivity.selectedPaths) {
                    ArrayList<VideoItem> videoItems = joinActivity.videoItems;
                    Intrinsics.checkNotNullExpressionValue(path, "item");
                    videoItems.add(new VideoItem(path));
                    // A file whose duration can't be read, or has none, adds 0.
                    int previous = totalDuration.element;
                    int duration = 0;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(path);
                        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (durationText == null) {
                            durationText = "0";
                        }
                        // Durations are in milliseconds. A non-numeric or out-of-int-range value
                        // throws here and is swallowed, which leaves 0. For example, a 2000 ms
                        // clip plus an unreadable file total 2000.
                        duration = Integer.parseInt(durationText);
                    } catch (Exception ignored) {
                    } finally {
                        try {
                            // The retriever is released even when reading fails, and a failure to
                            // release is ignored so the loop carries on.
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                    totalDuration.element = previous + duration;
                }
                // The total reaches the UI only through this posted task, after every path has
                // been read.
                joinActivity.runOnUiThread(new UiTask(0, joinActivity, totalDuration));
                return;
            case 2:
                MyStudioActivity studioActivity = (MyStudioActivity) this.target;
                MyStudioDataModel studioItem = (MyStudioDataModel) this.argument;
                Intrinsics.checkNotNullParameter(studioActivity, "this$0");
                Intrinsics.checkNotNullParameter(studioItem, "$item");
                studioActivity.adapter.submitPath(studioItem.getFilePath());
                return;
            case 3:
                Courier.Parcel parcel = (Courier.Parcel) this.target;
                Courier.Receiver receiver = (Courier.Receiver) this.argument;
                // A cancelled parcel is dropped silently. Otherwise the receiver is called on this
                // thread.
                if (!parcel.cancelled) {
                    receiver.receive(parcel.payload);
                }
                return;
            case 4:
                DeferredProvider deferredProvider = (DeferredProvider) this.target;
                ValueProvider valueProvider = (ValueProvider) this.argument;
                // Only the first provide succeeds. Once delegate has left its EMPTY marker, a
                // second call throws before touching the handler.
                if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                LazyValue.Handler handler;
                // Handler and delegate are swapped under the provider's lock, and the handler is
                // called after the lock is released, so its code does not run while holding the
                // monitor.
                synchronized (deferredProvider) {
                    handler = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = valueProvider;
                }
                handler.handle(valueProvider);
                return;
            case 5:
                RemoteStream.CloseCallback closeCallback = (RemoteStream.CloseCallback) this.target;
                ListenState status = (ListenState) this.argument;
                // getClass() here only forces a NullPointerException when the callback is null.
                closeCallback.getClass();
                if (status.ok()) {
                    // Both calls identify the stream by its class name and its identity hash in
                    // hex, and only the non-ok call also passes the status.
                    i0_2.g(1, closeCallback.outer.getClass().getSimpleName(), "(%x) Stream closed.", Integer.valueOf(System.identityHashCode(closeCallback.outer)));
                } else {
                    i0_2.g(2, closeCallback.outer.getClass().getSimpleName(), "(%x) Stream closed with status: %s.", Integer.valueOf(System.identityHashCode(closeCallback.outer)), status);
                }
                RemoteStream remoteStream = closeCallback.outer;
                Assertions.check(remoteStream.isStarted(), "Can't handle server close on non-started stream!");
                // The stream must already be started. It is then closed in the Error state with
                // the server's status, whether or not that status was ok.
                remoteStream.close(StreamState.Error, status);
                return;
            default:
                ResultListener resultListener = (ResultListener) this.target;
                Result result = (Result) this.argument;
                // The result is not handled here. It is wrapped in a new task for the listener's
                // own queue to run.
                resultListener.queue.enqueue(new DispatchRunnable(5, resultListener, result));
                return;
        }
    }
}
