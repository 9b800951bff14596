/*
 * A callback that empties the sticker layer of the base tools editor. It removes every StickerView
 * child from the sticker container and clears the sticker adapter so its list matches. It then
 * hides the sticker timing and play controls and resets the video controls.
 */
package app.editor;

import android.view.View;
import android.widget.FrameLayout;

import apps.maxx.multimedia.photovideomaker.R;

import java.util.ArrayList;

import app.adapters.StickerAddedAdapter;
import app.textedit.StickerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearStickersAction extends Lambda implements Function0 {
    public final BaseToolsEditActivity activity;
    public final View view;

    public ClearStickersAction(BaseToolsEditActivity activity2, View view2) {
        super(0);
        this.activity = activity2;
        this.view = view2;
    }

    @Override
    public final Object invoke() {
        BaseToolsEditActivity activity = this.activity;
        // Collect the sticker views first so removing them does not shift the indices being read
        ArrayList<View> stickers = new ArrayList<>();
        // The child count is taken once, before the loop; children that are not StickerView stay
        // in the container.
        int childCount = ((FrameLayout) activity.findCachedView(R.id.stickerContainer)).getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ((FrameLayout) activity.findCachedView(R.id.stickerContainer)).getChildAt(i);
            if (childAt instanceof StickerView) {
                stickers.add(childAt);
            }
        }
        for (View sticker : stickers) {
            ((FrameLayout) activity.findCachedView(R.id.stickerContainer)).removeView(sticker);
        }
        StickerAddedAdapter adapter = activity.stickerAdapter;
        // Clearing mItemList directly bypasses the adapter's update methods, so
        // notifyDataSetChanged is needed to redraw the emptied list.
        adapter.mItemList.clear();
        adapter.notifyDataSetChanged();
        // INVISIBLE keeps the layout space of these two controls, while the cancel button below is
        // set GONE and frees its space.
        this.view.findViewById(R.id.cropTimeView).setVisibility(View.INVISIBLE);
        this.view.findViewById(R.id.buttonPlayAndPause).setVisibility(View.INVISIBLE);
        this.activity.resetVideoControls();
        this.view.findViewById(R.id.cancelAddSticker).setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
