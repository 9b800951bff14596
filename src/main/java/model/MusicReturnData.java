package model;

import java.io.Serializable;

/**
 * The music chosen on the Select Music screen: the file and the part of it to use, in ms.
 */
public final class MusicReturnData implements Serializable {
    private final String audioFilePath;
    private final long startOffset;
    private final long length;

    public MusicReturnData(String audioFilePath, long startOffset, long length) {
        this.audioFilePath = audioFilePath;
        this.startOffset = startOffset;
        this.length = length;
    }

    public final String getAudioFilePath() {
        return this.audioFilePath;
    }

    public final long getStartOffset() {
        return this.startOffset;
    }

    public final long getLength() {
        return this.length;
    }
}
