package app.storage;

/**
 * Where downloaded themes are kept: a theme with fileName "x" is the file <cacheDir>/x.mp4.
 * VideoMakerApplication sets it to the app's cache folder on start.
 */
public final class StorageConfig {
    public static String cacheDir = "";
}
