/*
 * Turns the slider's two percentages into times within the audio item, stores them as a start
 * offset plus a length, and passes the absolute start and end to the list's listener.
 */
package app.adapters;

import android.view.View;

import apps.maxx.multimedia.photovideomaker.custom_view.ControlSliderStartEnd;

import model.AudioItem;

/**
 * The music row's range slider: sets the part of the file to use and tells the list's listener.
 */
public final class MusicRangeChangeListener implements ControlSliderStartEnd.OnChangeListener {
    public final View view;
    public final MusicListAdapter adapter;
    public final AudioItem item;

    public MusicRangeChangeListener(View view, MusicListAdapter adapter, AudioItem item) {
        this.view = view;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onChange(float startPercent, float endPercent) {
        // Percentages run from 0 to 100 of the item's duration. For a duration of 200000 with 25
        // and 75, start is 50000, end is 150000 and length is 100000; the long cast drops any
        // fraction.
        long start = (long) (this.item.getDuration() * startPercent / 100);
        long end = (long) (this.item.getDuration() * endPercent / 100);
        this.item.setStartOffset(start);
        this.item.setLength(end - start);
        this.adapter.listener.onRangeChanged((int) start, (int) end);
    }
}
