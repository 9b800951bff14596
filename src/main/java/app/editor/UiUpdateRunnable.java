package app.editor;

import android.widget.ImageView;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;

/**
 * Updates on the UI thread, chosen by kind; kind picks the body and how target is cast.
 */
public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // My Studio: not every item is checked, so select-all shows its "none" icon
                MyStudioActivity activity = (MyStudioActivity) this.target;
                ((ImageView) activity.findCachedView(R.id.headerView).findViewById(R.id.subRightButton)).setImageResource(R.drawable.ic_check_all_none);
                return;
        }
    }
}
