/*
 * Toggles play and pause for one song row, updating the row's icon directly and then telling the
 * adapter's listener that data changed.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import apps.maxx.multimedia.photovideomaker.R;

import model.AudioItem;

public final class MusicPlayClickListener implements View.OnClickListener {
    public final AudioItem item;
    public final View view;

    public MusicPlayClickListener(View view, MusicListAdapter adapter, AudioItem item) {
        this.item = item;
        this.view = view;
        this.adapter = adapter;
    }

    public final MusicListAdapter adapter;

    @Override
    public final void onClick(View v) {
        AudioItem item = this.item;
        View view = this.view;
        MusicListAdapter adapter = this.adapter;
        // The icon is picked from the state before the toggle, so a playing item switches to the
        // play icon.
        boolean isPlayingOld = item.isPlaying();
        ((ImageView) view.findViewById(R.id.icPlayAndPause)).setImageResource(isPlayingOld ? R.drawable.ic_play : R.drawable.ic_pause);
        item.setPlaying(!item.isPlaying());
        MusicListAdapter.MusicListListener listener = adapter.listener;
        item.isPlaying();
        // The listener is told only after the flag flips, so it sees the new state.
        listener.onDataChanged();
    }
}
