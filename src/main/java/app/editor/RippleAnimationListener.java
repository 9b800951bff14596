/*
 * Drives a ripple's growth. On each animation frame the radius is set to the animated fraction of
 * maxRadius, and the view redraws only while the shared press flag is set.
 */
package app.editor;

import android.animation.ValueAnimator;

import apps.maxx.multimedia.photovideomaker.base.RippleView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RippleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Ref.BooleanRef pressState;
    public final RippleView rippleView;

    public RippleAnimationListener(RippleView rippleView, Ref.BooleanRef pressState) {
        this.rippleView = rippleView;
        this.pressState = pressState;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        RippleView rippleView = this.rippleView;
        Ref.BooleanRef pressState = this.pressState;
        Intrinsics.checkNotNullParameter(rippleView, "this$0");
        Intrinsics.checkNotNullParameter(pressState, "$isPress");
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        valueAnimator.getAnimatedFraction();
        // For example, fraction 0.25 with maxRadius 200 gives radius 50; the int cast truncates
        // any remainder.
        rippleView.radius = (int) (valueAnimator.getAnimatedFraction() * rippleView.maxRadius);
        // The radius still updates when not pressed, but no redraw is requested then.
        if (pressState.element) {
            rippleView.invalidate();
        }
    }
}
