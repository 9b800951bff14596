package app.textedit;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field that keeps its typed text in {@link #text} (through TextChangeWatcher) and redraws
 * itself in updateText.
 */
public abstract class TextEditHandler extends AppCompatEditText {
    public String text = "";

    public TextEditHandler(Context context) {
        super(context);
        addTextChangedListener(new TextChangeWatcher(this));
    }

    public abstract void updateText();
}
