/*
 * Lists added text items by their text and greys out the one being edited. A click goes to
 * ActionClickListener kind 1, which calls clearInEdit, flags the clicked item, stores it as
 * selectedItem, redraws and reports it to the listener. clearInEdit drops every flag along with
 * the stored selection.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;

import app.editor.BaseAdapter;
import app.editor.BaseToolsEditActivity;
import app.editor.RatingViewHolder;

import model.TextItem;

import java.util.Iterator;

public final class TextStickerAdapter extends BaseAdapter {
    public final TextStickerAdapter.OnTextClickListener listener;

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_text_sticker_added;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((RatingViewHolder) holder).itemView;
        Object listItem = mItemList.get(position);
        final TextItem textItem = (TextItem) listItem;
        view.setOnClickListener(new ActionClickListener(1, this, textItem));
        // Both branches set visibility because recycled rows keep what they showed before.
        if (textItem.getInEdit()){
            view.findViewById(R.id.grayBg).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.grayBg).setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.textContent)).setText(textItem.getText());
    }

    public TextStickerAdapter(BaseToolsEditActivity.TextListener listener) {
        this.listener = listener;
    }

    public final void clearInEdit() {
        Iterator item = mItemList.iterator();

        while (item.hasNext()) {
            ((TextItem) item.next()).setInEdit(false);
        }

        // selectedItem is reset along with the flags, so no item stays recorded as selected.
        selectedItem = null;
        notifyDataChanged();
    }

    public interface OnTextClickListener {
        void onItemClick(TextItem item);
    }
}
