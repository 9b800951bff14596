/*
 * A text button that draws a translucent circle of the current radius around the stored touch
 * point. On touch-up it records that point, sets maxRadius to the view's diagonal and starts a 200
 * ms animator from 0 to 1. The update and end listeners share that animator's pressState flag with
 * this view, and their code sets how radius grows and when doAfterRippleAnimationEnd runs.
 */
package apps.maxx.multimedia.photovideomaker.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.editor.RippleAnimationListener;
import app.editor.RippleAnimatorListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * A text button that, when tapped, draws a ripple growing from the touch point to maxRadius and then
 * runs doAfterRippleAnimationEnd.
 */
public class RippleView extends AppCompatTextView {
    public int radius;
    public float maxRadius;
    public Function0<Unit> doAfterRippleAnimationEnd;
    private float touchX;
    private float touchY;
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White at alpha 0x44, about 27%, so the text stays visible under the ripple.
        this.ripplePaint.setColor(0x44FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.radius > 0) {
            canvas.drawCircle(this.touchX, this.touchY, this.radius, this.ripplePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Taking ACTION_DOWN keeps the gesture, so ACTION_UP is delivered here.
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            this.touchX = event.getX();
            this.touchY = event.getY();
            // The view's diagonal, e.g. 500 for a 300 by 400 view, so a circle this big around any
            // point inside reaches every corner.
            this.maxRadius = (float) Math.hypot(getWidth(), getHeight());
            startRipple();
            return true;
        }
        // Other actions, such as MOVE and CANCEL, go to the text view's own handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Touch-up starts its own ripple without calling performClick. A click that comes through
        // performClick reuses the last stored touch point and maxRadius, which are zero before the
        // first tap.
        startRipple();
        return true;
    }

    private void startRipple() {
        Ref.BooleanRef pressState = new Ref.BooleanRef();
        pressState.element = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new RippleAnimationListener(this, pressState));
        animator.addListener(new RippleAnimatorListener(this, pressState));
        animator.start();
    }
}
