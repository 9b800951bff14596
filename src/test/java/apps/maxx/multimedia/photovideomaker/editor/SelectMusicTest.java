/*
 * Robolectric tests for the Select Music screen. setUp registers an in-memory MediaStore provider
 * and inserts three audio rows, one with zero duration. It opens the slideshow editor on one 3 s
 * clip, taps its music tool and select-music button, and builds SelectMusicActivity from the
 * captured request intent. The tests check which audio is listed, how selecting and play/pause
 * drive the MediaPlayer, and that a trimmed range reaches the editor as MusicReturnData.
 */
package apps.maxx.multimedia.photovideomaker.editor;

import static apps.maxx.multimedia.photovideomaker.editor.VideoSlideEditorTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.TextView;


import app.adapters.MusicListAdapter;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.ControlSliderStartEnd;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.select_music.SelectMusicActivity;

import java.io.File;
import java.time.Duration;
import java.util.*;

import model.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** Select Music, opened from the slideshow editor's music button over audio files put into MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class SelectMusicTest {
    private VideoSlideActivity editor;
    private ShadowActivity.IntentForResult request;
    private SelectMusicActivity music;

    @Before
    public void setUp() throws Exception {
        // Registering under MediaStore.AUTHORITY sends the app's MediaStore queries and the
        // inserts below to AudioProvider.
        Robolectric.setupContentProvider(AudioProvider.class, MediaStore.AUTHORITY);
        audio("Beat", 8000);
        audio("Calm", 6000);
        // listsDeviceAudio expects only Beat and Calm, so this zero-duration row must be left out
        // of the list.
        audio("Empty", 0);
        editor = open(clip("v", 3000));
        click(editor.findViewById(R.id.toolMusic));
        click(editor.activeToolView.findViewById(R.id.buttonSelectMusic));
        // The captured intent is used to build the music screen and, later, to route its result
        // back to the editor.
        request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(VideoSlideActivity.REQUEST_MUSIC, request.requestCode);
        music = Robolectric.buildActivity(SelectMusicActivity.class, request.intent).setup().get();
        // The list fills asynchronously, so the main looper is pumped until the adapter holds at
        // least one item.
        waitFor(() -> music.musicListAdapter.getItemCount() > 0);
    }

    @Test
    public void listsDeviceAudio() {
        List<AudioItem> items = music.musicListAdapter.mItemList;
        // Beat then Calm is insertion order, because AudioProvider ignores the sort argument and
        // returns rows in the order they were added.
        assertEquals(2, items.size());
        assertEquals(Arrays.asList("Beat", "Calm"), Arrays.asList(items.get(0).getAudioName(), items.get(1).getAudioName()));
        assertEquals("Calm", ((TextView) row(1).findViewById(R.id.musicNameLabel)).getText().toString());
        assertEquals(View.GONE, music.findViewById(R.id.emptyMusicLabel).getVisibility());
        // A second tap right away starts nothing; only after a further 1000 ms of main-looper time
        // does a tap open Select Music again.
        View button = editor.activeToolView.findViewById(R.id.buttonSelectMusic);
        click(button);
        assertEquals(null, shadowOf(editor).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        click(button);
        assertEquals(SelectMusicActivity.class.getName(), shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void selectPlaysAndPlayPauseToggles() {
        MusicListAdapter adapter = music.musicListAdapter;
        AudioItem first = adapter.mItemList.get(0);
        // Tapping a row selects it and plays it; the icon then pauses and resumes the same player.
        click(row(0));
        assertTrue(first.isSelect() && first.isPlaying() && music.mediaPlayer.isPlaying());
        click(row(0).findViewById(R.id.icPlayAndPause));
        assertFalse(first.isPlaying() || music.mediaPlayer.isPlaying());
        click(row(0).findViewById(R.id.icPlayAndPause));
        assertTrue(music.mediaPlayer.isPlaying());
        // Choosing another row deselects and stops the first item while the player keeps going on
        // the new one, now held as playingItem.
        click(row(1));
        assertFalse(first.isSelect() || first.isPlaying());
        assertEquals(adapter.mItemList.get(1), music.playingItem);
        assertTrue(music.mediaPlayer.isPlaying());
    }

    @Test
    public void rangeSetAndUsedByEditor() throws Exception {
        AudioItem first = music.musicListAdapter.mItemList.get(0);
        click(row(0));
        ControlSliderStartEnd slider = row(0).findViewById(R.id.audioControllerEdit);
        // mProgressLineDistance is the track length; the track is taken as centred, so pad is the
        // blank space on each side of it.
        float line = slider.mProgressLineDistance;
        float pad = (slider.getWidth() - line) / 2;
        assertTrue(line > 0);
        // Left handle to a quarter and right handle to three quarters of the 8000 ms track give
        // start 2000 and end 6000, so length 6000 - 2000 = 4000.
        drag(slider, pad, pad + line / 4);
        drag(slider, pad + line, pad + line * 3 / 4);
        assertEquals(2000, first.getStartOffset());
        assertEquals(4000, first.getLength());
        click(row(0).findViewById(R.id.buttonUseMusic));
        // Advances the main looper 500 ms so that any delayed step after the tap runs before
        // finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(music.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        // Hands the music screen's result intent back to the editor as if the system had delivered
        // it.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(music).getResultIntent());
        MusicReturnData data = editor.musicReturnData;
        assertEquals(Arrays.asList(first.getFilePath(), 2000L, 4000L), Arrays.asList(data.getAudioFilePath(), data.getStartOffset(), data.getLength()));
        // The editor labels the choice by file name, Beat.mp3, and not by the MediaStore title.
        assertEquals("Beat.mp3", ((TextView) editor.activeToolView.findViewById(R.id.selectedMusicLabel)).getText().toString());
    }

    private View row(int position) {
        return VideoSlideEditorTest.row(music.findViewById(R.id.musicListView), position);
    }

    /**
     * Creates an empty .mp3 file, gives ShadowMediaPlayer its duration so the player can prepare
     * it, and inserts a MediaStore audio row with title, path and duration.
     */
    private static void audio(String title, int ms) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".mp3");
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.DATA, file.getPath());
        values.put(MediaStore.Audio.Media.DURATION, ms);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The device's MediaStore audio table. */
    public static class AudioProvider extends ContentProvider {
        /**
         * Rows stay in memory in insertion order for the life of the provider.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return uri; }
        /**
         * Builds a cursor with only the requested columns; selection, arguments and sort are
         * ignored, so every inserted row comes back. The projection must be non-null, since its
         * length sizes each row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                // A column absent from a row's values comes back as null.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
        /**
         * The remaining operations return null or 0; the tests only insert and query.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
