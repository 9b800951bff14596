package app.textedit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import app.model.TextAttrData;

/**
 * The text sticker: typed in the text tool, then placed over the video. Its colour, size, style,
 * underline/strike flags and alignment are set by the text tool's panels.
 */
public class EditTextView extends TextEditHandler {
    public enum Alignment {
        LEFT,
        CENTER,
        RIGHT
    }

    public int textColor = Color.WHITE;
    public int textStyle = Typeface.NORMAL;

    public EditTextView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackground(null);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
        updateText();
    }

    @Override
    public void updateText() {
        setTextColor(this.textColor);
        invalidate();
    }

    public final String getMainText() {
        return this.text;
    }

    public final void applySize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        updateText();
    }

    /**
     * Switches one Paint flag (underline or strike-through) on or off.
     */
    public final void applyTextFlag(int flag) {
        setPaintFlags(getPaintFlags() ^ flag);
        updateText();
    }

    public final void applyAlignment(Alignment alignment) {
        int horizontal = alignment == Alignment.LEFT ? Gravity.START : alignment == Alignment.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        setGravity(horizontal | Gravity.CENTER_VERTICAL);
        updateText();
    }

    /**
     * Takes a Typeface style: NORMAL, BOLD, ITALIC or BOLD_ITALIC.
     */
    public final void applyTextStyle(int style) {
        this.textStyle = style;
        setTypeface(Typeface.defaultFromStyle(style));
        updateText();
    }

    public final TextAttrData getTextAttrData() {
        return new TextAttrData(this.text, this.textColor, getTextSize(), this.textStyle, getPaintFlags(), getGravity());
    }

    /**
     * Puts back a look saved by getTextAttrData.
     */
    public final void setTextAttrData(TextAttrData data) {
        this.textColor = data.textColor;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, data.textSize);
        applyTextStyle(data.textStyle);
        setPaintFlags(data.paintFlags);
        setGravity(data.gravity);
        setText(data.text);
    }
}
