/*
 * Fills its own list in the constructor, so no setItems call is needed. Each size is bound as a
 * whole-number label, with a tap that passes the Float on.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;

import app.editor.BaseAdapter;
import app.editor.RatingViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * The text tool's size list (in sp); a tap hands the size on.
 */
public final class SizeAdapter extends BaseAdapter<Float> {
    public final Function1<? super Float, Unit> onSizeSelected;

    public SizeAdapter(Function1<? super Float, Unit> onSizeSelected) {
        this.onSizeSelected = onSizeSelected;
        // Steps of 8 from 16 give eight sizes: 16, 24, 32, 40, 48, 56, 64 and 72. These values are
        // exact in float, so the <= 72 bound includes 72.
        for (float size = 16f; size <= 72f; size += 8f) {
            mItemList.add(size);
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_text_size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((RatingViewHolder) holder).itemView;
        final Float size = mItemList.get(position);
        ((TextView) view.findViewById(R.id.textSizeLabel)).setText(String.valueOf(size.intValue()));
        view.setOnClickListener(v -> onSizeSelected.invoke(size));
    }
}
