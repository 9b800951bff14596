package app.tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.files.OutputFiles;
import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import models.MyStudioDataModel;

/**
 * Background tasks of the app's screens, chosen by kind; target is the screen.
 */
public final class ListRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ListRefreshRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // Home: the app's videos, newest first, go to the My Studio row on the main thread.
                HomeActivity homeActivity = (HomeActivity) this.target;
                ArrayList<File> files = new ArrayList<>();
                File[] listed = OutputFiles.getOutputFolder().listFiles();
                if (listed != null) {
                    files.addAll(Arrays.asList(listed));
                }
                Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                ArrayList<MyStudioDataModel> myStudioDataList = new ArrayList<>();
                for (File file : files) {
                    if (file.isFile() && file.getName().endsWith(".mp4")) {
                        myStudioDataList.add(new MyStudioDataModel(file.getAbsolutePath()));
                    }
                }
                homeActivity.runOnUiThread(new ViewTaskRunnable(0, homeActivity, myStudioDataList));
                return;
            case 2:
                // Video slideshow editor: the clip list was rebuilt, so the screen shows it again.
                ((VideoSlideActivity) this.target).onVideoListChanged();
                return;
            default:
                return;
        }
    }
}
