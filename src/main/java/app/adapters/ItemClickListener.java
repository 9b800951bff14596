/*
 * Forwards the tapped album to the adapter's onAlbumSelected callback. The callback is read at
 * click time, so one set after binding still applies; with no callback the tap does nothing.
 */
package app.adapters;

import android.view.View;

import model.AlbumItem;

/**
 * A tap on an album of the picker's album grid.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final AlbumItem album;
    public final int kind;

    public ItemClickListener(AlbumAdapter adapter, AlbumItem album, int kind) {
        this.adapter = adapter;
        this.album = album;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (adapter.onAlbumSelected != null) {
            adapter.onAlbumSelected.invoke(album);
        }
    }
}
