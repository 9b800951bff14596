/*
 * Finishes a ripple animation. On end it runs the ripple view's optional after-animation callback,
 * then zeroes the radius and clears the press flag shared with the update listener. Start, repeat
 * and cancel only check that the animator is not null.
 */
package app.editor;

import android.animation.Animator;

import apps.maxx.multimedia.photovideomaker.base.RippleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RippleAnimatorListener implements Animator.AnimatorListener {
    public final Ref.BooleanRef pressState;
    public final RippleView rippleView;

    public RippleAnimatorListener(RippleView rippleView, Ref.BooleanRef pressState) {
        this.rippleView = rippleView;
        this.pressState = pressState;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        Function0<Unit> doAfterRippleAnimationEnd = this.rippleView.doAfterRippleAnimationEnd;
        if (doAfterRippleAnimationEnd != null) {
            // The callback runs before the radius and press flag are reset, so it still sees the
            // ripple's final state.
            doAfterRippleAnimationEnd.invoke();
        }
        this.rippleView.radius = 0;
        // Clearing the shared flag stops the update listener from requesting redraws.
        this.pressState.element = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
