/*
 * Keeps a checked flag on each item and one shared selectionEnabled switch. Binding shows
 * checkboxes only while the switch is on. Every check change, and every entry into selection, goes
 * through refreshItems so the screen hears of it through onRefresh. The screen supplies the four
 * callbacks and flips selectionEnabled itself through onEnterSelectionMode; this adapter only
 * reads the flag.
 */
package adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.BaseAdapter;
import app.editor.RatingViewHolder;

import apps.maxx.multimedia.photovideomaker.R;

import com.bumptech.glide.Glide;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import models.MyStudioDataModel;

/**
 * My Studio's grid of made videos. A long press enters selection mode; while selecting, a tap
 * checks or unchecks the video, otherwise it opens it. The menu icon opens the item menu.
 */
public final class MyStudioAdapter extends BaseAdapter<MyStudioDataModel> {
    /**
     * Read on each bind and each tap; after changing it, call refreshItems or notifyDataChanged so
     * the checkboxes appear or disappear.
     */
    public boolean selectionEnabled;
    public Function0 onEnterSelectionMode;
    public Function1 onRefresh;
    public Function1 onItemClick;
    public Function2 onItemMenu;

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_all_my_studio;
    }

    // Redraws the grid and reports the selection, so the select-all icon follows it
    public final void refreshItems() {
        notifyDataChanged();
        Function1 refresh = this.onRefresh;
        if (refresh != null) {
            // Passes the selection-mode flag, not a count; the number of checked items comes from
            // getSelectedCount.
            refresh.invoke(this.selectionEnabled);
        }
    }

    /**
     * Counts the checked items in one pass over the list; an empty list gives 0.
     */
    public final int getSelectedCount() {
        int count = 0;
        for (MyStudioDataModel item : this.mItemList) {
            if (item.getChecked()) {
                count++;
            }
        }
        return count;
    }

    public final int getTotalCount() {
        return this.mItemList.size();
    }

    // Drops the item of a video file that has been deleted
    public final void submitPath(String path) {
        // Removing through the iterator drops every item with that path, duplicates included,
        // without a ConcurrentModificationException; an unknown path removes nothing but still
        // redraws.
        Iterator<MyStudioDataModel> it = this.mItemList.iterator();
        while (it.hasNext()) {
            if (it.next().getFilePath().equals(path)) {
                it.remove();
            }
        }
        notifyDataChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((RatingViewHolder) holder).itemView;
        final MyStudioDataModel item = this.mItemList.get(position);
        Glide.with(view.getContext()).load(item.getFilePath()).into((ImageView) view.findViewById(R.id.videoThumb));
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        checkBox.setVisibility(this.selectionEnabled ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.getChecked());
        // The checkbox only displays the state; taps go to the row, whose click toggles the model
        // and redraws.
        checkBox.setClickable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyStudioAdapter.this.selectionEnabled) {
                    item.setChecked(!item.getChecked());
                    refreshItems();
                } else {
                    MyStudioAdapter.this.onItemClick.invoke(item);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The screen is told first, then this item is checked, so the refresh that follows
                // reports whatever mode the screen has just set.
                MyStudioAdapter.this.onEnterSelectionMode.invoke();
                item.setChecked(true);
                refreshItems();
                return true;
            }
        });
        view.findViewById(R.id.buttonMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyStudioAdapter.this.onItemMenu.invoke(v, item);
            }
        });
    }
}
