package app.files;

import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;

import java.io.File;

/**
 * Where the made videos are kept (My Studio lists this folder) and how a new one is named.
 */
public final class OutputFiles {

    public static File getOutputFolder() {
        File folder = new File(VideoMakerApplication.Companion.getContext().getFilesDir(), "MyStudio");
        folder.mkdirs();
        return folder;
    }

    public static String newOutputPath() {
        return new File(getOutputFolder(), "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
