/*
 * Background task that builds the My Studio list. Kind 0 reads the output folder, sorts its
 * entries by last-modified time, newest first, and keeps only regular .mp4 files as
 * MyStudioDataModel rows. It then posts them to the activity's UI thread through an
 * ActivityTaskRunnable of kind 1. Any other kind does nothing.
 */
package tasks;

import app.files.OutputFiles;
import app.video.ActivityTaskRunnable;

import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import models.MyStudioDataModel;

/**
 * Runs off the main thread. Kind 0 lists the app's output folder, newest video first, and hands
 * the list to My Studio on the main thread.
 */
public final class LoadItemsTask implements Runnable {
    public final int kind;
    public final Object target;

    public LoadItemsTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MyStudioActivity activity = (MyStudioActivity) this.target;
                // listFiles gives null if the path is not a directory or on an I/O error; the list
                // then stays empty, and an empty result is still posted.
                File[] files = OutputFiles.getOutputFolder().listFiles();
                ArrayList<File> videos = new ArrayList<>();
                if (files != null) {
                    videos.addAll(Arrays.asList(files));
                }
                Collections.sort(videos, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        // Comparing b before a sorts in descending order, e.g. times 200 and 100
                        // sort as 200, 100.
                        return Long.compare(b.lastModified(), a.lastModified());
                    }
                });
                ArrayList<MyStudioDataModel> myStudioDataList = new ArrayList<>();
                for (File file : videos) {
                    // Sorting runs before filtering, so the kept rows stay newest first; folders
                    // and names not ending in .mp4 are dropped.
                    if (file.isFile() && file.getName().endsWith(".mp4")) {
                        myStudioDataList.add(new MyStudioDataModel(file.getAbsolutePath()));
                    }
                }
                // The list is built off the main thread and handed over only through
                // runOnUiThread.
                activity.runOnUiThread(new ActivityTaskRunnable(1, activity, myStudioDataList));
                return;
        }
    }
}
