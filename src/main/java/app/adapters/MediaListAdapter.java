/*
 * Lists media as a grid of thumbnails split by date headers. setItems groups a flat list on an IO
 * coroutine with groupByDate, which inserts a header entry before each new day and carries over
 * counts from the shown items. UpdateItemListCoroutine then swaps the result into mItemList on the
 * main thread. getItemViewType tells headers from media by their empty file path. onBindViewHolder
 * labels each header today, yesterday or a date, and shows each media item with a count badge and,
 * for videos, a duration. updateMediaCount later rewrites counts by file path.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;
import apps.maxx.multimedia.photovideomaker.custom_view.ImageViewWithNumberCount;

import app.editor.BaseAdapter;
import app.editor.RatingViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import info.MediaInfo;
import app.media.MediaKind;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.MediaItem;
import util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MediaListAdapter extends BaseAdapter<MediaItem> {
    /**
     * Holds the last input to setItems as given, without header entries.
     */
    public final ArrayList<MediaItem> filteredList;
    public final Function1<MediaItem, Unit> onItemClick;
    /**
     * True from construction; on each bind it decides whether the thumbnail draws its count badge.
     */
    public boolean selectionMode;
    public final int thumbSize;

    public MediaListAdapter(Function1<? super MediaItem, Unit> onItemClick) {
        super();
        this.onItemClick = (Function1<MediaItem, Unit>) onItemClick;
        this.selectionMode = true;
        // The column count is the whole number of 120dp cells across the screen, and each
        // thumbnail takes an equal share of the width: 1080 pixels at density 2.625 gives
        // 315-pixel cells, 3 columns and 360-pixel thumbnails.
        Context context = VideoMakerApplication.Companion.getContext();
        // Thumbnails of roughly 120dp, filling the screen width evenly
        this.thumbSize = context.getResources().getDisplayMetrics().widthPixels / ((int) (context.getResources().getDisplayMetrics().widthPixels / (120 * context.getResources().getDisplayMetrics().density)));
        mItemList.clear();
        notifyDataChanged();
        this.filteredList = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((RatingViewHolder) holder).itemView;
        Object item = this.mItemList.get(position);
        MediaItem mediaItem = (MediaItem) item;
        if (getItemViewType(position) == R.layout.item_header_view_date) {
            // Dates fall back to a day, a short month and a four-digit year in the US locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mediaItem.getDateAdded());
            Calendar now = Calendar.getInstance();
            // A timestamp later than now never gets "today" or "yesterday" and falls through to
            // the formatted date.
            if (calendar.getTimeInMillis() < System.currentTimeMillis() && calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                // Today needs a past time with the same year, month and day of month as now.
                if (calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                    ((TextView) view.findViewById(R.id.dateAddedLabel)).setText(view.getContext().getString(R.string.today));
                    return;
                }
            }
            // Yesterday is the calendar day before today, also across a month end
            now.add(Calendar.DAY_OF_MONTH, -1);
            // Stepping now back one day before comparing year and day of year also handles the
            // last day of the previous year.
            if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                    ((TextView) view.findViewById(R.id.dateAddedLabel)).setText(view.getContext().getString(R.string.yesterday));
                    return;
            }
            ((TextView) view.findViewById(R.id.dateAddedLabel)).setText(simpleDateFormat.format(calendar.getTime()));
            return;
        }
        // The badge flag is set in both branches because a recycled view may come from either
        // mode; invalidate redraws it with the new flag.
        if (this.selectionMode) {
            ImageViewWithNumberCount imageViewWithNumberCount = (ImageViewWithNumberCount) view.findViewById(R.id.mediaThumb);
            imageViewWithNumberCount.countEnabled = true;
            imageViewWithNumberCount.invalidate();
        } else {
            ImageViewWithNumberCount imageViewWithNumberCount = (ImageViewWithNumberCount) view.findViewById(R.id.mediaThumb);
            imageViewWithNumberCount.countEnabled = false;
            imageViewWithNumberCount.invalidate();
        }
        ((ImageViewWithNumberCount) view.findViewById(R.id.mediaThumb)).setCount(mediaItem.getCount());
        // Durations are in milliseconds and are rounded to whole seconds, so 90600 becomes 91
        // before formatting.
        if (mediaItem.getKind() == MediaKind.VIDEO) {
            view.findViewById(R.id.durationLabel).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.durationLabel)).setText(Utils.formatDuration(MathKt.roundToInt(((float) mediaItem.getDuration()) / 1000.0f)));
        } else {
            view.findViewById(R.id.durationLabel).setVisibility(View.GONE);
        }
        // centerCrop fills the square thumbSize box, cropping whichever side is longer.
        RequestBuilder<Drawable> requestBuilder = ((RequestBuilder<Drawable>) Glide.with(view.getContext()).load(mediaItem.getFilePath()).centerCrop()).apply(new RequestOptions().override(this.thumbSize, this.thumbSize));
        ImageViewWithNumberCount thumbView = (ImageViewWithNumberCount) view.findViewById(R.id.mediaThumb);
        requestBuilder.into(thumbView);
        // A new CountClickListener on each bind ties the click to the item now bound to this
        // recycled view.
        view.setOnClickListener(new CountClickListener(mediaItem, view, this));
    }

    /**
     * The returned layout id doubles as the view type that RecyclerView uses to pick a layout.
     */
    @Override
    public final int getItemViewType(int position) {
        // Header entries carry only a date and have an empty file path
        if (mItemList.get(position).getFilePath().length() == 0) {
            return R.layout.item_header_view_date;
        }
        return R.layout.item_media_with_text_count;
    }

    @Override
    public final void setItems(final ArrayList<MediaItem> items) {
        // filteredList keeps a copy of the ungrouped input. An empty input empties the list
        // without grouping.
        this.filteredList.clear();
        this.filteredList.addAll(items);
        // groupByDate reads the first item unconditionally, so it is never reached with an empty
        // list.
        if (items.size() < 1) {
            mItemList.clear();
            notifyDataChanged();
            return;
        }

        // Groups the items off the main thread, then publishes them on the main thread
        final class LoadItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            LoadItemsCoroutine(Continuation<? super LoadItemsCoroutine> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // Grouping reads the current mItemList to carry over counts, then hands its result
                // to a main-thread coroutine to publish.
                ArrayList<MediaItem> groupedItems = MediaListAdapter.this.groupByDate(items);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateItemListCoroutine(MediaListAdapter.this, groupedItems, null));
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation create(Object value, Continuation completion) {
                return new LoadItemsCoroutine(completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return ((LoadItemsCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Each call starts its own coroutine and cancels none started earlier, so when calls
        // overlap, the list shown is the grouping that finished last.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadItemsCoroutine(null));
    }

    /**
     * Needs at least one item. Only neighbours are compared, so headers follow date changes in the
     * input's order: days A, A, B give header A, A, A, header B, B, and unsorted input can repeat
     * a day's header.
     */
    public final ArrayList<MediaItem> groupByDate(ArrayList<MediaItem> items) {
        ArrayList<MediaItem> result = new ArrayList<>();
        // A header entry precedes each new day
        result.add(new MediaItem(new MediaInfo(items.get(0).getDateAdded(), "", "", null, 0L)));
        result.add(items.get(0));
        Calendar previousCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        int size = items.size();
        for (int index = 1; index < size; index++) {
            MediaItem previous = items.get(index - 1);
            MediaItem current = items.get(index);
            previousCalendar.setTimeInMillis(previous.getDateAdded());
            currentCalendar.setTimeInMillis(current.getDateAdded());
            // A change in year, month or day of month adds one header; the three checks exclude
            // each other, so at most one header is added per item.
            if (previousCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)) {
                result.add(new MediaItem(new MediaInfo(current.getDateAdded(), "", "", null, 0L)));
            } else if (previousCalendar.get(Calendar.MONTH) != currentCalendar.get(Calendar.MONTH)) {
                result.add(new MediaItem(new MediaInfo(current.getDateAdded(), "", "", null, 0L)));
            } else if (previousCalendar.get(Calendar.DAY_OF_MONTH) != currentCalendar.get(Calendar.DAY_OF_MONTH)) {
                result.add(new MediaItem(new MediaInfo(current.getDateAdded(), "", "", null, 0L)));
            }
            result.add(current);
        }
        // Keep the counts already set on the displayed items
        for (MediaItem oldItem : this.mItemList) {
            for (MediaItem newItem : result) {
                if (oldItem.getFilePath().length() > 0 && Intrinsics.areEqual(oldItem.getFilePath(), newItem.getFilePath())) {
                    newItem.setCount(oldItem.getCount());
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Items whose path is not in the map keep their count, and the whole list is then redrawn.
     */
    public final void updateMediaCount(HashMap<String, Integer> mediaCount) {
        Iterator<MediaItem> it = mItemList.iterator();
        while (it.hasNext()) {
            MediaItem next = it.next();
            Integer num = mediaCount.get(next.getFilePath());
            if (num != null) {
                next.setCount(num.intValue());
            }
        }
        notifyDataChanged();
    }
}
