/*
 * Observes a loading flag and shows the fragment's loadingProgress view while the flag is true,
 * hiding it otherwise.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import apps.maxx.multimedia.photovideomaker.R;
import mediafolder.MediaFolderFragment;

/**
 * Shows the picker's progress bar while the media are loading.
 */
public final class ProgressObserver implements Observer<Boolean> {
    public final MediaFolderFragment fragment;

    public ProgressObserver(MediaFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // A null lookup result is skipped instead of failing.
        View progressView = fragment.findCachedView(R.id.loadingProgress);
        if (progressView != null) {
            // Boolean.TRUE.equals treats a null value as not loading, so null hides the bar.
            progressView.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
        }
    }
}
