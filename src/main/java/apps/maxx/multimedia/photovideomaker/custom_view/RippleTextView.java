package apps.maxx.multimedia.photovideomaker.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import apps.maxx.multimedia.photovideomaker.base.RippleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A ripple text button whose action runs when the ripple ends.
 */
public class RippleTextView extends RippleView {
    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClick(Function0<Unit> onClick) {
        this.doAfterRippleAnimationEnd = onClick;
    }
}
