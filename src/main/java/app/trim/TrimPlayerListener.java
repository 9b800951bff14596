package app.trim;

import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity;

import defaults.CallbackDefaults;

import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import player.PlayerControl;
import com.google.android.exoplayer2.ExoPlaybackException;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Only state and timeline updates are handled. Every other callback is deliberately empty.
 */
public final class TrimPlayerListener implements PlayerControl.Callback {
    public final TrimVideoActivity activity;

    public TrimPlayerListener(TrimVideoActivity trimVideoActivity) {
        this.activity = trimVideoActivity;
    }

    @Override
    public final void onStateUpdate(int i, boolean z) {
        this.activity.playButton.setPlaying(z);
        // State 4 hands off to the end handler. Every state updates the play button first.
        if (i == 4) {
            this.activity.endHandler.handleEnd();
        }
    }

    @Override
    public final void onTimelineUpdate(Timeline mediaTimeline, int i) {
        // Timeline updates go to the shared default handling.
        CallbackDefaults.onTimelineUpdate(this, mediaTimeline, i);
    }

    @Override
    public final void onRepeatModeChange(int i) {
    }

    @Override
    public final void onTracksUpdate(TrackGroupArray trackGroups, TrackSelectionArray trackChoices) {
    }

    @Override
    public final void onLoadingChange(boolean z) {
    }

    @Override
    public final void onSeekDone() {
    }

    @Override
    public final void onSourceReset() {
    }

    @Override
    public final void onDiscontinuity(int i) {
    }

    @Override
    public final void onError(ExoPlaybackException playerError) {
    }

    @Override
    public final void onShuffleChange(boolean z) {
    }

    @Override
    public final void onSuppressionChange(int i) {
    }

    @Override
    public final void onParametersUpdate(PlaybackParameters playbackSettings) {
    }

    @Override
    public final void onPlayingChange(boolean z) {
    }
}
