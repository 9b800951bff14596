/*
 * Draws a round badge with a pick count over an image thumbnail. setCount stores the number and
 * requests a redraw. onDraw paints the badge only when countEnabled is true and the count is
 * positive, so a zero or negative count shows no badge.
 */
package apps.maxx.multimedia.photovideomaker.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A thumbnail that shows in its top-right corner how many times it has been picked, while
 * countEnabled is set and the count is above zero.
 */
public final class ImageViewWithNumberCount extends AppCompatImageView {
    public boolean countEnabled = true;
    private int count;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageViewWithNumberCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.rgb(255, 64, 129));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (countEnabled && count > 0) {
            // The radius equals the text size, for example 28 px at density 2, giving a 56 px
            // circle that touches the top and right edges.
            float radius = textPaint.getTextSize();
            float cx = getWidth() - radius;
            canvas.drawCircle(cx, radius, radius, badgePaint);
            // Offsetting the baseline by half of ascent plus descent centres the digits vertically
            // on the circle.
            canvas.drawText(String.valueOf(count), cx, radius - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
