package app.editor;

import android.view.View;

/**
 * Clicks do nothing: the dialog's card takes them, so they do not reach what lies below.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
