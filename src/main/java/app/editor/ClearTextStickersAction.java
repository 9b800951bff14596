/*
 * A no-argument callback that removes every text sticker from the editor. It hides the text tool's
 * crop-time and play controls and takes each EditTextView out of the sticker container. It then
 * empties the text sticker list, clears edit state and video controls, and hides the cancel button
 * in the given view. It returns Unit, so it fits where a Kotlin () -> Unit is expected.
 */
package app.editor;

import android.view.View;
import android.widget.FrameLayout;

import app.adapters.TextStickerAdapter;
import app.textedit.EditTextView;
import apps.maxx.multimedia.photovideomaker.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearTextStickersAction extends Lambda implements Function0 {
    public final BaseToolsEditActivity editor;
    public final View view;


    public ClearTextStickersAction(BaseToolsEditActivity baseToolsEditActivity, View view) {
        super(0);
        this.editor = baseToolsEditActivity;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.editor.getActiveToolView().findViewById(R.id.cropTimeViewInText).setVisibility(View.INVISIBLE);
        this.editor.getActiveToolView().findViewById(R.id.buttonPlayAndPauseInText).setVisibility(View.INVISIBLE);
        BaseToolsEditActivity baseToolsEditActivity = this.editor;
        Objects.requireNonNull(baseToolsEditActivity);
        // Matching children are gathered first and removed in a second pass; removing inside the
        // index loop would shift later children down and skip some of them.
        ArrayList arrayList = new ArrayList();
        // The count is taken once and stays correct because this loop removes nothing.
        int childCount = ((FrameLayout) baseToolsEditActivity.findCachedView(R.id.stickerContainer)).getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ((FrameLayout) baseToolsEditActivity.findCachedView(R.id.stickerContainer)).getChildAt(i);
            // Only EditTextView children are removed; other stickers in the same container stay.
            if (childAt instanceof EditTextView) {
                arrayList.add(childAt);
            }
        }
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ((FrameLayout) baseToolsEditActivity.findCachedView(R.id.stickerContainer)).removeView((View) iterator.next());
        }
        TextStickerAdapter textStickerAdapter = baseToolsEditActivity.textStickerAdapter;
        // The adapter's backing list is cleared directly, so notifyDataSetChanged is needed for
        // the list to redraw empty.
        textStickerAdapter.mItemList.clear();
        textStickerAdapter.notifyDataSetChanged();
        baseToolsEditActivity.clearTextStickerEdit();
        this.editor.textStickerAdapter.clearInEdit();
        this.editor.resetVideoControls();
        this.editor.finishTextEditing();
        // This is the view passed in at construction, not the active tool view used above.
        this.view.findViewById(R.id.cancelAddTextSticker).setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
