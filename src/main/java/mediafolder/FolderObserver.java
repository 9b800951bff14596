/*
 * LiveData observer that passes each album list it receives, unchanged, to the fragment's folder
 * adapter through setItems.
 */
package mediafolder;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import model.AlbumItem;

/**
 * Fills the album grid.
 */
public final class FolderObserver implements Observer<ArrayList<AlbumItem>> {
    public final int kind;
    public final MediaFolderFragment fragment;

    public FolderObserver(int kind, MediaFolderFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<AlbumItem> albums) {
        // Unlike ItemsObserver, there is no null check here, so a null list reaches setItems too.
        fragment.getFolderAdapter().setItems(albums);
    }
}
