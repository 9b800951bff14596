package app.model;

import java.io.Serializable;

/**
 * The look of a text sticker, kept when it is opened for editing again.
 */
public final class TextAttrData implements Serializable {
    public final String text;
    public final int textColor;
    public final float textSize;
    public final int textStyle;
    public final int paintFlags;
    public final int gravity;

    public TextAttrData(String text, int textColor, float textSize, int textStyle, int paintFlags, int gravity) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.textStyle = textStyle;
        this.paintFlags = paintFlags;
        this.gravity = gravity;
    }
}
