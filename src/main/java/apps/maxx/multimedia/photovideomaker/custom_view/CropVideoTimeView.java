/*
 * Shows a time range over a strip of thumbnails and lets the user drag its two ends. Times in ms
 * map to x positions through timeToX and xToTime, which use duration and the width between the
 * side paddings. onDraw dims what lies outside the range and draws the handles. A touch picks the
 * nearer handle on ACTION_DOWN; ACTION_MOVE moves it through moveHandle with the live callbacks,
 * and ACTION_UP sends the finished callbacks. setRange must supply duration before times map onto
 * the strip.
 */
package apps.maxx.multimedia.photovideomaker.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The timeline strip of a sticker or text: the clips' thumbnails (drawn by the thumbnail tasks
 * into thumbnailBitmap) with a start and an end handle. Dragging a handle reports the time in ms.
 */
public class CropVideoTimeView extends View {
    public interface CropTimeCallback {
        void onStartTimeChanged(float startTime);

        void onEndTimeChanged(float endTime);

        void onEndTimeChangeFinished(float endTime);

        void onStartTimeChangeFinished(float startTime);
    }

    public float density;
    /**
     * 16 dp kept free at each side; the strip bitmap and the time mapping both start at this x.
     */
    public float padding;
    public int duration;
    public Bitmap thumbnailBitmap;
    public final Map<String, Bitmap> bitmapCache = new HashMap<>();
    public CropTimeCallback callback;
    public float startTime;
    public float endTime;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 when no drag is active, 1 for the start handle, 2 for the end handle.
     */
    private int dragging;

    public CropVideoTimeView(Context context) {
        this(context, null);
    }

    public CropVideoTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = context.getResources().getDisplayMetrics().density;
        this.padding = 16f * this.density;
    }

    /**
     * Sets the timeline length and the handles, all in ms.
     */
    public void setRange(int duration, float startTime, float endTime) {
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        invalidate();
    }

    /**
     * A frame scaled to the strip's 56 dp square tiles.
     */
    public Bitmap scaleFrame(Bitmap frame) {
        // Example: at density 3 a tile is 168 px; the frame is stretched to that square whatever
        // its aspect ratio.
        int size = (int) (56f * this.density);
        return Bitmap.createScaledBitmap(frame, size, size, true);
    }

    private float lineWidth() {
        // At least 1 px, so the time mapping never divides by zero before the view is laid out.
        return Math.max(1f, getWidth() - 2f * this.padding);
    }

    private float timeToX(float time) {
        // Example: width 400 px at density 2 gives padding 32 and a 336 px line; with duration
        // 10000, time 2500 lands at 32 + 84 = 116.
        return this.duration <= 0 ? this.padding : this.padding + time * lineWidth() / this.duration;
    }

    private float xToTime(float x) {
        // The result is clamped to 0..duration, so a touch in the padding or beyond the strip
        // gives the nearest end.
        float time = (x - this.padding) * this.duration / lineWidth();
        return Math.max(0f, Math.min(this.duration, time));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.thumbnailBitmap != null) {
            canvas.drawBitmap(this.thumbnailBitmap, this.padding, 0f, null);
        }
        float startX = timeToX(this.startTime);
        float endX = timeToX(this.endTime);
        this.paint.setColor(0x88000000);
        canvas.drawRect(this.padding, 0f, startX, getHeight(), this.paint);
        canvas.drawRect(endX, 0f, getWidth() - this.padding, getHeight(), this.paint);
        this.paint.setColor(Color.YELLOW);
        // Both handle bars are 4 dp wide and sit outside the range: the start bar ends at startX
        // and the end bar begins at endX.
        canvas.drawRect(startX - 4f * this.density, 0f, startX, getHeight(), this.paint);
        canvas.drawRect(endX, 0f, endX + 4f * this.density, getHeight(), this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float time = xToTime(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle follows the finger.
                this.dragging = Math.abs(event.getX() - timeToX(this.startTime)) <= Math.abs(event.getX() - timeToX(this.endTime)) ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(time, false);
                return true;
            case MotionEvent.ACTION_UP:
                moveHandle(time, true);
                // Cleared after the final report, so a stray move without a new ACTION_DOWN
                // changes nothing.
                this.dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveHandle(float time, boolean finished) {
        if (this.dragging == 1) {
            // The start cannot pass the end, nor the end the start, so startTime stays at or below
            // endTime.
            this.startTime = Math.min(time, this.endTime);
            if (this.callback != null) {
                if (finished) {
                    this.callback.onStartTimeChangeFinished(this.startTime);
                } else {
                    this.callback.onStartTimeChanged(this.startTime);
                }
            }
        } else if (this.dragging == 2) {
            this.endTime = Math.max(time, this.startTime);
            if (this.callback != null) {
                if (finished) {
                    this.callback.onEndTimeChangeFinished(this.endTime);
                } else {
                    this.callback.onEndTimeChanged(this.endTime);
                }
            }
        }
        invalidate();
    }
}
