/*
 * On click, hides the keyboard, marks tool 3 as current, inflates the size layout into the
 * overlay's tool area and fills its horizontal list with the overlay's size selector.
 */
package app.textedit;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;

/**
 * The text tool's "Font" tab (currentTool 3): shows the text size list once.
 */
public final class FontClickListener implements View.OnClickListener {
    public final TextOverlayView target;
    public final int kind;

    public FontClickListener(TextOverlayView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        TextOverlayView textOverlayView = this.target;
        // A second tap while tool 3 is already open does nothing, so the panel is not inflated and
        // added again.
        if (textOverlayView.currentTool != 3) {
            textOverlayView.hideKeyboard();
            textOverlayView.currentTool = 3;
            View view = View.inflate(textOverlayView.getContext(), R.layout.layout_edit_text_size, null);
            textOverlayView.showToolView(view);
            RecyclerView recyclerView = view.findViewById(R.id.textSizeListView);
            recyclerView.setAdapter(textOverlayView.getSizeSelector());
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            // Called last, once currentTool already holds 3 and the new panel is shown.
            textOverlayView.updateToolIcons();
        }
    }
}
