/*
 * Lists one row per LookupType value, each with a preview image and name, and highlights the row
 * at selectedPosition. The constructor builds the whole list from LookupType.values(), wrapping
 * each value in a LookupInfo named by its toString and then in a LookupItem. Clicks go to
 * LookupClickListener, which reports the type, stores the position and redraws. Each bind reads
 * and decodes the preview from the app assets synchronously.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;

import app.editor.BaseAdapter;
import app.editor.RatingViewHolder;

import info.LookupInfo;
import lookup.LookupType;
import model.LookupItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class LookupAdapter extends BaseAdapter {
    public final Function1<LookupType, Unit> onSelected;
    /**
     * -1 until a row is clicked, so at first no row shows the outline.
     */
    public int selectedPosition;

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_lookup;
    }

    public LookupAdapter(Function1<LookupType, Unit> onSelected) {
        this.selectedPosition = -1;
        this.onSelected = onSelected;
        // Both passes keep enum declaration order, so row positions follow LookupType.values().
        ArrayList<LookupInfo> lookupInfos = new ArrayList<>();

        for (LookupType entry : LookupType.values()) {
            String name = entry.toString();
            lookupInfos.add(new LookupInfo(entry, name));
        }

        Iterator<LookupInfo> iterator = lookupInfos.iterator();

        while (iterator.hasNext()) {
            LookupInfo info = iterator.next();
            ArrayList itemList = this.mItemList;
            itemList.add(new LookupItem(info));
        }

        this.notifyDataChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = ((RatingViewHolder) holder).itemView;
        Object listItem = this.mItemList.get(position);
        final LookupItem item = (LookupItem) listItem;
        view.setOnClickListener(new LookupClickListener(this, item, position));
        if (this.selectedPosition == position)
            view.findViewById(R.id.strokeBg).setVisibility(View.VISIBLE);
         else
            view.findViewById(R.id.strokeBg).setVisibility(View.GONE);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageThumb);

        InputStream inputStream;
        try {
            // The path is lut-preview/, then the item's lookup type as text, then .jpg. A missing
            // file raises an IOException, which makes the bind fail.
            inputStream = VideoMakerApplication.Companion.getContext().getAssets()
                    .open("lut-preview/" + item.getLookupType() + ".jpg");
        } catch (IOException e) {
            // Rethrown unchanged without declaring the checked exception
            throw sneakyThrow(e);
        }
        // decodeStream returns null for data it cannot decode, which leaves the image view empty.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        imageView.setImageBitmap(bitmap);
        ((TextView) view.findViewById(R.id.lookupNameLabel)).setText(item.getName());
    }

    /**
     * The cast to T is erased at runtime, so the original checked exception propagates as is. The
     * RuntimeException return type only lets callers write throw, and no value is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
