/*
 * Keeps the host's text in step with the watched text. After each change it copies the whole
 * current text into host.text and then calls updateText, so the host updates on every single edit.
 */
package app.textedit;

import android.text.Editable;
import android.text.TextWatcher;


public final class TextChangeWatcher implements TextWatcher {
    public final TextEditHandler host;

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        TextEditHandler handler = host;
        handler.text = String.valueOf(text);
        handler.updateText();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    public TextChangeWatcher(TextEditHandler host) {
        this.host = host;
    }
}
