package app.tasks;

import mediafolder.MediaFolderFragment;

/**
 * The screens' small actions, chosen by kind; kind picks the body and how target is cast.
 */
public final class ScreenActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // MediaFolderFragment.onResume: reload the device's albums off the main thread
                ((MediaFolderFragment) this.target).getMPickMediaViewModel().loadMedia();
                return;
            case 4:
                // ShareVideoActivity: half a second after opening, load the video and play it
                ((apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity) this.target).startPlayer();
                return;
            case 5:
                // TrimVideoActivity: show the playback position and the chosen range
                ((apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity) this.target).updatePlaybackPosition();
                return;
        }
    }
}
