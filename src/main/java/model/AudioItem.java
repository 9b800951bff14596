package model;

import entity.AudioData;

import util.Utils;

/**
 * A row of the music list: the audio file, whether it is selected and playing, and the part of it
 * to use (startOffset and length, in ms).
 */
public final class AudioItem {
    private final AudioData audioData;
    private boolean select;
    private boolean playing;
    private long startOffset;
    private long length;

    public AudioItem(AudioData audioData) {
        this.audioData = audioData;
        this.length = audioData.getDuration();
    }

    public final String getAudioName() {
        return this.audioData.getAudioName();
    }

    public final String getFilePath() {
        return this.audioData.getFilePath();
    }

    public final long getDuration() {
        return this.audioData.getDuration();
    }

    public final String getDurationString() {
        return Utils.formatDuration((int) (getDuration() / 1000));
    }

    public final boolean isSelect() {
        return this.select;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }

    public final boolean isPlaying() {
        return this.playing;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public final long getStartOffset() {
        return this.startOffset;
    }

    public final void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public final long getLength() {
        return this.length;
    }

    public final void setLength(long length) {
        this.length = length;
    }

    /**
     * Back to the whole file.
     */
    public final void reset() {
        this.startOffset = 0;
        this.length = getDuration();
    }
}
