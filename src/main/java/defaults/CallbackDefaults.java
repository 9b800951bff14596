package defaults;

import com.google.android.exoplayer2.Timeline;

import player.PlayerControl;

/**
 * The default handling of PlayerControl.Callback events that an implementation passes on.
 */
public final class CallbackDefaults {

    /** A timeline change is also reported through the callback's source-reset event. */
    public static void onTimelineUpdate(PlayerControl.Callback callback, Timeline timeline, int reason) {
        callback.onSourceReset();
    }
}
