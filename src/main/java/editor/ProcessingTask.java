package editor;

import app.tasks2.DispatchTask;

import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;

import java.io.File;
import java.util.ArrayList;

import models.MyStudioDataModel;

import tasks.LoadItemsTask;

/**
 * Background work of a base screen; kind picks the body. Kind 1 (My Studio): deletes the checked
 * videos, drops each from the list as it goes, then reads the folder again (which also hides the
 * loading dialog).
 */
public final class ProcessingTask implements Runnable {
    public final EditorBaseActivity activity;
    public final int kind;

    public ProcessingTask(EditorBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                MyStudioActivity studioActivity = (MyStudioActivity) this.activity;
                for (MyStudioDataModel item : new ArrayList<>(studioActivity.adapter.mItemList)) {
                    if (item.getChecked()) {
                        new File(item.getFilePath()).delete();
                        studioActivity.runOnUiThread(new DispatchTask(2, studioActivity, item));
                    }
                }
                new LoadItemsTask(0, studioActivity).run();
                return;
        }
    }
}
