/*
 * Parses each hex string once at bind into an int colour. It paints the row's swatch with that int
 * and hands the same int to the callback on tap, so the callback gets an ARGB int rather than the
 * string.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;

import app.editor.BaseAdapter;
import app.editor.RatingViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * The text tool's colour list: one swatch a colour string ("#RRGGBB"); a tap hands the colour on.
 */
public final class ColorAdapter extends BaseAdapter<String> {
    public final Function1<? super Integer, Unit> onColorSelected;

    public ColorAdapter(Function1<? super Integer, Unit> onColorSelected) {
        this.onColorSelected = onColorSelected;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_text_color;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((RatingViewHolder) holder).itemView;
        // Color.parseColor throws IllegalArgumentException on a malformed string, so every entry
        // must be a valid colour; "#FF0000" gives 0xFFFF0000.
        final int color = Color.parseColor(mItemList.get(position));
        view.findViewById(R.id.colorSwatch).setBackgroundColor(color);
        view.setOnClickListener(v -> onColorSelected.invoke(color));
    }
}
