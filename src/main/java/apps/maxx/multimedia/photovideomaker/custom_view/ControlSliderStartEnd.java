/*
 * Draws a horizontal range slider and turns touches into start and end values in percent.
 * onSizeChanged converts the stored percentages into pixel positions along the line between the
 * side paddings. onTouchEvent picks the thumb nearer the touch and moves it through setPositions,
 * which turns pixels back into percentages, redraws and calls the listener. Percentages therefore
 * survive a resize, while pixel positions are valid only after the view has been measured.
 */
package apps.maxx.multimedia.photovideomaker.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line with a start and an end thumb, as percentages of maxValue; dragging a thumb reports both.
 */
public class ControlSliderStartEnd extends View {
    public interface OnChangeListener {
        void onChange(float startPercent, float endPercent);
    }

    public float mStartPercent;
    public float mEndPercent = 100f;
    public float mStartPosition;
    public float mEndPosition;
    /**
     * Usable line length in px: the view width minus a padding on each side, never negative.
     */
    public float mProgressLineDistance;
    public long maxValue;
    /**
     * 12 dp, used as the gap at each end of the line and as the thumb diameter.
     */
    private float padding;
    /**
     * Which thumb a gesture moves: 1 for start, 2 for end; set on each ACTION_DOWN.
     */
    private int dragging;
    private OnChangeListener onChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ControlSliderStartEnd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.padding = 12f * context.getResources().getDisplayMetrics().density;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: width 300 px at density 2 gives padding 24 and a 252 px line, so a stored 25
        // percent start sits at 63 px.
        this.mProgressLineDistance = Math.max(0f, w - 2f * this.padding);
        this.mStartPosition = this.mStartPercent * this.mProgressLineDistance / 100;
        this.mEndPosition = this.mEndPercent * this.mProgressLineDistance / 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        this.paint.setStrokeWidth(4f);
        this.paint.setColor(Color.GRAY);
        canvas.drawLine(this.padding, y, this.padding + this.mProgressLineDistance, y, this.paint);
        this.paint.setColor(Color.YELLOW);
        canvas.drawLine(this.padding + this.mStartPosition, y, this.padding + this.mEndPosition, y, this.paint);
        canvas.drawCircle(this.padding + this.mStartPosition, y, this.padding / 2, this.paint);
        canvas.drawCircle(this.padding + this.mEndPosition, y, this.padding / 2, this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the view has a width there is nothing to drag, and setPositions would divide by
        // this length.
        if (this.mProgressLineDistance <= 0f) {
            return false;
        }
        // The touch x is made relative to the line start and clamped into it, so dragging past
        // either end pins the thumb there.
        float position = Math.max(0f, Math.min(this.mProgressLineDistance, event.getX() - this.padding));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the start thumb, so when both thumbs share a position the start is
                // picked.
                this.dragging = Math.abs(position - this.mStartPosition) <= Math.abs(position - this.mEndPosition) ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Only the dragged thumb moves, and it cannot cross the other: the start is capped
                // at the end and the end floored at the start.
                setPositions(this.dragging == 1 ? Math.min(position, this.mEndPosition) : this.mStartPosition,
                        this.dragging == 2 ? Math.max(position, this.mStartPosition) : this.mEndPosition);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the thumbs (in px along the line) and reports the new range.
     */
    public void setPositions(float startPosition, float endPosition) {
        this.mStartPosition = startPosition;
        this.mEndPosition = endPosition;
        // Example: 126 px on a 252 px line gives 50 percent.
        this.mStartPercent = startPosition * 100 / this.mProgressLineDistance;
        this.mEndPercent = endPosition * 100 / this.mProgressLineDistance;
        invalidate();
        if (this.onChangeListener != null) {
            this.onChangeListener.onChange(this.mStartPercent, this.mEndPercent);
        }
    }
}
