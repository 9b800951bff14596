package app.editor;

import editor.EditorBaseActivity;
import android.view.View;

/**
 * Clicks do nothing; the handler only reads EditorBaseActivity.INIT_MARKER.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int marker = EditorBaseActivity.INIT_MARKER;
    }
}
