/*
 * Adapts a Kotlin callback to Android's TextWatcher: after every edit it passes the field's
 * current text as a String, and the before-change and during-change hooks do nothing.
 */
package app.editor;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextChangeListener implements TextWatcher {

    public final Function1<String, Unit> onTextChanged;

    public TextChangeListener(Function1<String, Unit> callback) {
        this.onTextChanged = callback;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        this.onTextChanged.invoke(String.valueOf(editable));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
