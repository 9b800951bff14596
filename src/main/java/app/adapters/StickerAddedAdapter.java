/*
 * Shows added sticker clips as bitmap previews and greys out each clip whose inEdit flag is set.
 * Clicks go to a ClickAction built with kind 1. clearInEdit resets the flag on every clip and
 * redraws. The adapter holds the OnStickerClickListener given to its constructor.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;

import app.editor.BaseAdapter;
import app.editor.BaseToolsEditActivity;
import app.editor.RatingViewHolder;

import model.ClipItem;

import java.util.Iterator;

public final class StickerAddedAdapter extends BaseAdapter {
    public final StickerAddedAdapter.OnStickerClickListener listener;

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_sticker_added;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((RatingViewHolder) holder).itemView;
        Object listItem = mItemList.get(position);
        final ClipItem clipItem = (ClipItem) listItem;
        view.setOnClickListener(new ClickAction(1, this, clipItem));

        // Debug message that is built but not logged
        String message = "start end --> " + clipItem.getStartTimeMilSec() + " " + clipItem.getEndTimeMilSec();
        // Both branches set the overlay because a recycled row keeps its earlier visibility.
        if (clipItem.getInEdit()) {
            view.findViewById(R.id.grayBg).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.grayBg).setVisibility(View.GONE);
        }
        ((ImageView) view.findViewById(R.id.stickerAddedPreview)).setImageBitmap(clipItem.getBitmap());
    }

    public StickerAddedAdapter(BaseToolsEditActivity.StickerListener listener) {
        this.listener = listener;
    }

    public final void clearInEdit() {
        Iterator item = mItemList.iterator();

        while (item.hasNext()) {
            ((ClipItem) item.next()).setInEdit(false);
        }

        notifyDataChanged();
    }

    /**
     * BaseToolsEditActivity.StickerListener, the constructor's parameter type, must be a subtype
     * of this interface for the field assignment to compile.
     */
    public interface OnStickerClickListener {
        void onItemClick(ClipItem item);
    }
}
