/*
 * Listens to the trim activity's player, mirrors play-when-ready on the play button and hands the
 * ended state to the activity's end handler. The two-argument timeline change defers to the
 * interface's default method, and every other event is received and ignored.
 */
package app.trim;

import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity;

import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public final class TrimPlayerListener implements Player.EventListener {
    public final TrimVideoActivity activity;

    public TrimPlayerListener(TrimVideoActivity trimVideoActivity) {
        this.activity = trimVideoActivity;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playWhenReady drives the button, not whether frames are actually advancing, so the
        // button follows the intended state even while the player is buffering.
        this.activity.playButton.setPlaying(playWhenReady);
        // The ended state hands off to the end handler. Every state updates the play button first.
        if (playbackState == Player.STATE_ENDED) {
            this.activity.endHandler.handleEnd();
        }
    }

    @Override
    public final void onTimelineChanged(Timeline mediaTimeline, int reason) {
        // Calls the interface's default rather than ignoring the event, unlike the three-argument
        // overload below.
        Player.EventListener.super.onTimelineChanged(mediaTimeline, reason);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    /**
     * Playback errors are not acted on here, so neither the button nor the end handler is updated
     * by them.
     */
    @Override
    public final void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }
}
