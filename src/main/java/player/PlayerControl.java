package player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * The app's side of the player's events.
 */
public final class PlayerControl {

    /**
     * A player event listener under the app's method names: each ExoPlayer event is forwarded to
     * its app method, so an implementation can be registered with addListener.
     */
    public interface Callback extends Player.EventListener {
        void onStateUpdate(int state, boolean playWhenReady);

        void onTimelineUpdate(Timeline timeline, int reason);

        void onRepeatModeChange(int repeatMode);

        void onTracksUpdate(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChange(boolean isLoading);

        void onSeekDone();

        void onSourceReset();

        void onDiscontinuity(int reason);

        void onError(ExoPlaybackException error);

        void onShuffleChange(boolean shuffleModeEnabled);

        void onSuppressionChange(int reason);

        void onParametersUpdate(PlaybackParameters parameters);

        void onPlayingChange(boolean isPlaying);

        @Override
        default void onPlayerStateChanged(boolean playWhenReady, int state) {
            onStateUpdate(state, playWhenReady);
        }

        @Override
        default void onTimelineChanged(Timeline timeline, int reason) {
            onTimelineUpdate(timeline, reason);
        }

        @Override
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            onSourceReset();
        }

        @Override
        default void onRepeatModeChanged(int repeatMode) {
            onRepeatModeChange(repeatMode);
        }

        @Override
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            onTracksUpdate(trackGroups, trackSelections);
        }

        @Override
        default void onLoadingChanged(boolean isLoading) {
            onLoadingChange(isLoading);
        }

        @Override
        default void onSeekProcessed() {
            onSeekDone();
        }

        @Override
        default void onPositionDiscontinuity(int reason) {
            onDiscontinuity(reason);
        }

        @Override
        default void onPlayerError(ExoPlaybackException error) {
            onError(error);
        }

        @Override
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            onShuffleChange(shuffleModeEnabled);
        }

        @Override
        default void onPlaybackSuppressionReasonChanged(int reason) {
            onSuppressionChange(reason);
        }

        @Override
        default void onPlaybackParametersChanged(PlaybackParameters parameters) {
            onParametersUpdate(parameters);
        }

        @Override
        default void onIsPlayingChanged(boolean isPlaying) {
            onPlayingChange(isPlaying);
        }
    }
}
