/*
 * Draws a flat progress bar with its percentage as text. setProgress clamps the value into 0..100
 * and requests a redraw, and onDraw paints the track, the filled part and the number from that one
 * value.
 */
package apps.maxx.multimedia.photovideomaker.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The process screen's bar: a track filled from the left to progress percent (0-100), with the
 * percentage written in the middle.
 */
public final class RenderingProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public RenderingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFF3A3A3A);
        fillPaint.setColor(0xFFFF5722);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the label follow the user's font size setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Example: 150 becomes 100 and -5 becomes 0, so the fill never leaves the track.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        // Example: on a 500 px bar, progress 40 fills 200 px.
        canvas.drawRect(0, 0, width * progress / 100f, height, fillPaint);
        // The cast truncates, so 99.9 shows as 99%.
        canvas.drawText((int) progress + "%", width / 2f, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
