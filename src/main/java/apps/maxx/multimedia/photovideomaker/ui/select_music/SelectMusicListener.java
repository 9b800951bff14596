/*
 * Forwards each music-list event from the adapter to the SelectMusicActivity it holds, with no
 * logic of its own.
 */
package apps.maxx.multimedia.photovideomaker.ui.select_music;

import app.adapters.MusicListAdapter;

import model.AudioItem;

/**
 * The music list's events on the Select Music screen.
 */
public final class SelectMusicListener implements MusicListAdapter.MusicListListener {
    public final SelectMusicActivity activity;

    public SelectMusicListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        this.activity.scrollToPosition(position);
    }

    @Override
    public void onUseMusic(AudioItem audioItem) {
        this.activity.useMusic(audioItem);
    }

    @Override
    public void onItemPlay(AudioItem audioItem) {
        this.activity.playMusic(audioItem);
    }

    @Override
    public void onDataChanged() {
        // A row's playing flag has changed, and the activity brings the player in line with it.
        this.activity.updatePlayback();
    }

    @Override
    public void onRangeChanged(int start, int end) {
        // Only the new start is used, and a loaded preview jumps there; the end value is not read.
        this.activity.seekMusic(start);
    }
}
