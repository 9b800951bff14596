package entity;

/**
 * An audio file on the device, as MediaStore lists it (duration in ms).
 */
public final class AudioData {
    private final String audioName;
    private final String filePath;
    private final long duration;

    public AudioData(String audioName, String filePath, long duration) {
        this.audioName = audioName;
        this.filePath = filePath;
        this.duration = duration;
    }

    public final String getAudioName() {
        return this.audioName;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final long getDuration() {
        return this.duration;
    }
}
