package tasks;

import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once the user confirms deleting one video from its item menu: the file goes, then the
 * list is read again.
 */
public final class DeleteItemCallback extends Lambda implements Function0 {
    public final MyStudioActivity activity;
    public final String path;

    public DeleteItemCallback(MyStudioActivity activity, String path) {
        super(0);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final Object invoke() {
        new File(this.path).delete();
        new Thread(new LoadItemsTask(0, this.activity)).start();
        return Unit.INSTANCE;
    }
}
