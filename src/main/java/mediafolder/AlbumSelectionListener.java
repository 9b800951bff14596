/*
 * Callback for a tapped album: hands the AlbumItem to the fragment's picker view model through
 * openAlbum.
 */
package mediafolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.AlbumItem;

/**
 * Opens the tapped album in the picker.
 */
public final class AlbumSelectionListener implements Function1<AlbumItem, Unit> {
    public final MediaFolderFragment fragment;

    public AlbumSelectionListener(MediaFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(AlbumItem album) {
        fragment.getMPickMediaViewModel().openAlbum(album);
        // A Java Function1 must return Kotlin's Unit value.
        return Unit.INSTANCE;
    }
}
