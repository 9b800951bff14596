/*
 * Shows the song list, in which the selected song expands with a use button and a range slider and
 * every row has a play toggle. Binding turns the item's start offset and length into slider
 * percentages and pixel positions. It then attaches MusicRangeChangeListener,
 * UseMusicClickListener, MusicPlayClickListener and a ChoiceClickListener for the row.
 * setAudioList replaces the whole list with new AudioItem wrappers.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.ControlSliderStartEnd;
import apps.maxx.multimedia.photovideomaker.custom_view.RippleTextView;
import apps.maxx.multimedia.photovideomaker.ui.select_music.SelectMusicListener;

import app.editor.BaseAdapter;
import app.editor.ChoiceClickListener;
import app.editor.RatingViewHolder;

import entity.AudioData;
import model.AudioItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class MusicListAdapter extends BaseAdapter<AudioItem> {
    public final MusicListListener listener;

    public interface MusicListListener {
        void onPositionSelected(int position);

        void onUseMusic(AudioItem audioItem);

        void onItemPlay(AudioItem audioItem);

        void onDataChanged();

        void onRangeChanged(int start, int end);
    }

    /**
     * The listener passed in is stored as a MusicListListener, so SelectMusicListener has to be
     * one.
     */
    public MusicListAdapter(SelectMusicListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_music_list;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((RatingViewHolder) holder).itemView;
        Object item = mItemList.get(position);
        AudioItem audioItem = (AudioItem) item;
        ((TextView) view.findViewById(R.id.musicNameLabel)).setText(audioItem.getAudioName());
        ((TextView) view.findViewById(R.id.musicDurationLabel)).setText(audioItem.getDurationString());
        // Only a selected item shows the editing tools, and only then is the slider's maximum set
        // to the song's duration.
        if (audioItem.isSelect()) {
            view.findViewById(R.id.buttonUseMusic).setVisibility(View.VISIBLE);
            view.findViewById(R.id.editMusicToolsArea).setVisibility(View.VISIBLE);
            ((ControlSliderStartEnd) view.findViewById(R.id.audioControllerEdit)).setMaxValue(audioItem.getDuration());
            ((ImageView) view.findViewById(R.id.iconMusic)).setImageResource(R.drawable.ic_music_selected);
        } else {
            view.findViewById(R.id.buttonUseMusic).setVisibility(View.GONE);
            view.findViewById(R.id.editMusicToolsArea).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.iconMusic)).setImageResource(R.drawable.ic_music_list_normal);
        }
        // The icon shows the pause symbol while the item plays.
        if (audioItem.isPlaying()) {
            ((ImageView) view.findViewById(R.id.icPlayAndPause)).setImageResource(R.drawable.ic_pause);
        } else {
            ((ImageView) view.findViewById(R.id.icPlayAndPause)).setImageResource(R.drawable.ic_play);
        }
        // Row clicks go through ChoiceClickListener in mode 2 with this adapter and the item.
        view.setOnClickListener(new ChoiceClickListener(2, this, audioItem));
        ControlSliderStartEnd controlSliderStartEnd = (ControlSliderStartEnd) view.findViewById(R.id.audioControllerEdit);
        // Start and end of the selected range, as percentages of the duration; a song of no known
        // duration shows its whole range
        float startOffset = audioItem.getDuration() > 0 ? (((float) audioItem.getStartOffset()) * 100.0f) / ((float) audioItem.getDuration()) : 0f;
        // For example, a duration of 200000, an offset of 50000 and a length of 100000 give a
        // start of 25 percent and an end of (150000 * 100) / 200000 = 75 percent.
        long offset = audioItem.getStartOffset();
        float length = audioItem.getDuration() > 0 ? (((float) (audioItem.getLength() + offset)) * 100.0f) / ((float) audioItem.getDuration()) : 100f;
        controlSliderStartEnd.mStartPercent = startOffset;
        controlSliderStartEnd.mEndPercent = length;
        // The percentages become pixel positions along the line: with a 400-pixel line, 25 and 75
        // percent map to 100 and 300.
        controlSliderStartEnd.mStartPosition = (startOffset * controlSliderStartEnd.mProgressLineDistance) / 100;
        controlSliderStartEnd.mEndPosition = (length * controlSliderStartEnd.mProgressLineDistance) / 100;
        String message = "mProgressLineDistance = " + controlSliderStartEnd.mProgressLineDistance;
        // The slider fields are written directly, so invalidate is needed to redraw them.
        controlSliderStartEnd.invalidate();
        ((ControlSliderStartEnd) view.findViewById(R.id.audioControllerEdit)).setOnChangeListener(new MusicRangeChangeListener(view, this, audioItem));
        ((RippleTextView) view.findViewById(R.id.buttonUseMusic)).setClick(new UseMusicClickListener(this, audioItem));
        ((ImageView) view.findViewById(R.id.icPlayAndPause)).setOnClickListener(new MusicPlayClickListener(view, this, audioItem));
    }

    /**
     * Clears the list and notifies first, then wraps each AudioData in a new AudioItem and
     * notifies again, so earlier items are dropped.
     */
    public final void setAudioList(ArrayList<AudioData> audioDataList) {
        mItemList.clear();
        notifyDataChanged();
        Iterator<AudioData> it = audioDataList.iterator();
        while (it.hasNext()) {
            ArrayList<AudioItem> items = mItemList;
            AudioData audio = it.next();
            items.add(new AudioItem(audio));
        }
        notifyDataChanged();
    }
}
