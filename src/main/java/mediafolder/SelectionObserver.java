package mediafolder;

import androidx.lifecycle.Observer;

import java.util.HashMap;

/**
 * Shows on the media grid how many times each path is in the tray.
 */
public final class SelectionObserver implements Observer<HashMap<String, Integer>> {
    public final int kind;
    public final MediaFolderFragment fragment;

    public SelectionObserver(int kind, MediaFolderFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(HashMap<String, Integer> counts) {
        fragment.getItemAdapter().updateMediaCount(counts);
    }
}
