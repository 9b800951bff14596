package mediafolder;

import androidx.fragment.app.Fragment;

import app.adapters.MediaListAdapter;

/**
 * A picker page that shows media with pick counts; selection mode can be left (ListenerAdapter).
 */
public abstract class MediaFolderPage extends Fragment {
    public boolean selectionExited;
    public MediaListAdapter mediaAdapter;
}
