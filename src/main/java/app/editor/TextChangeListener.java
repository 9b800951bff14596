package app.editor;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeListener implements TextWatcher {

    public final td.l_2<String, kd.j_2> onTextChanged;

    public TextChangeListener(TextChangedCallback callback) {
        this.onTextChanged = callback;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into "null", so the callback never receives null.
        this.onTextChanged.h(String.valueOf(editable));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
