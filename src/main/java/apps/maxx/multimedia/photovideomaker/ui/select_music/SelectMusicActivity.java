/*
 * Shows the device's audio files, loaded from MediaStore on a background thread, and drives a
 * single MediaPlayer for previews. The list adapter reports row selection, play, play/pause
 * changes, range moves and "Use" through SelectMusicListener. That listener calls
 * scrollToPosition, playMusic, updatePlayback, seekMusic and useMusic. stopMusic releases and
 * clears mediaPlayer and playingItem before any new player is made, so at most one preview exists
 * at a time.
 */
package apps.maxx.multimedia.photovideomaker.ui.select_music;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MusicListAdapter;
import app.video.DispatchRunnable;

import apps.maxx.multimedia.photovideomaker.R;

import editor.EditorBaseActivity;

import entity.AudioData;

import java.util.ArrayList;

import model.AudioItem;
import model.MusicReturnData;

/**
 * Lists the device's audio files; a row plays, its range slider picks the part to use and "Use"
 * returns it to the editor (DispatchRunnable 2).
 */
public class SelectMusicActivity extends EditorBaseActivity {
    public MusicListAdapter musicListAdapter;
    /**
     * Null when nothing is loaded; playingItem is the row this player was started for.
     */
    public MediaPlayer mediaPlayer;
    public AudioItem playingItem;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_music;
    }

    @Override
    public void setupViews() {
        setToolbarTitle(getString(R.string.select_music));
        this.musicListAdapter = new MusicListAdapter(new SelectMusicListener(this));
        RecyclerView listView = (RecyclerView) findCachedView(R.id.musicListView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(this.musicListAdapter);
        showLoading();
        // The MediaStore query runs off the main thread, and the adapter and the empty label are
        // only touched back on the UI thread.
        new Thread(() -> {
            ArrayList<AudioData> audioList = loadAudioList();
            runOnUiThread(() -> {
                hideLoading();
                this.musicListAdapter.setAudioList(audioList);
                findCachedView(R.id.emptyMusicLabel).setVisibility(audioList.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    /**
     * The audio files MediaStore knows, by title.
     */
    public ArrayList<AudioData> loadAudioList() {
        // Rows with no path or with a duration that is not positive are skipped. A null cursor
        // gives an empty list, and try-with-resources closes the cursor on every path.
        ArrayList<AudioData> audioList = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Media.TITLE + " ASC")) {
            if (cursor == null) {
                return audioList;
            }
            while (cursor.moveToNext()) {
                // Column indices follow the projection order: 0 is the title, 1 the file path and
                // 2 the duration.
                String path = cursor.getString(1);
                long duration = cursor.getLong(2);
                if (path != null && duration > 0) {
                    audioList.add(new AudioData(cursor.getString(0), path, duration));
                }
            }
        }
        return audioList;
    }

    public void scrollToPosition(int position) {
        ((RecyclerView) findCachedView(R.id.musicListView)).scrollToPosition(position);
    }

    /**
     * Plays the row from the start of its range.
     */
    public void playMusic(AudioItem item) {
        // Releasing the previous player first keeps a single preview playing.
        stopMusic();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(item.getFilePath());
            // prepare blocks until the file is ready, so the seek and start that follow act on a
            // loaded file.
            player.prepare();
            player.seekTo((int) item.getStartOffset());
            player.start();
        } catch (Exception e) {
            player.release();
            item.setPlaying(false);
            return;
        }
        this.mediaPlayer = player;
        this.playingItem = item;
    }

    /**
     * After the play/pause button: follows the selected row's playing flag.
     */
    public void updatePlayback() {
        // The adapter has already flipped the selected row's playing flag; the steps below bring
        // the player in line with it.
        AudioItem item = (AudioItem) this.musicListAdapter.selectedItem;
        if (item == null) {
            return;
        }
        if (!item.isPlaying()) {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        } else if (this.mediaPlayer != null && this.playingItem == item) {
            this.mediaPlayer.start();
        } else {
            playMusic(item);
        }
    }

    /**
     * Moves a loaded preview to the range's new start; with no player nothing happens.
     */
    public void seekMusic(int startMs) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(startMs);
        }
    }

    public void stopMusic() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.playingItem = null;
    }

    /**
     * Returns the chosen file and range to the editor.
     */
    public void useMusic(AudioItem item) {
        // The preview is released before the chosen file and range are handed back.
        stopMusic();
        showLoading();
        runOnUiThread(new DispatchRunnable(2, this, new MusicReturnData(item.getFilePath(), item.getStartOffset(), item.getLength())));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the row's flag and refreshing the list keeps its button showing "play" while
        // the preview stays paused in the background.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            AudioItem item = (AudioItem) this.musicListAdapter.selectedItem;
            if (item != null) {
                item.setPlaying(false);
                this.musicListAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any player still held when the screen is destroyed.
        stopMusic();
    }
}
