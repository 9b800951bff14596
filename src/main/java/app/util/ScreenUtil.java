package app.util;

import android.content.Context;

/**
 * Screen measures for the editors' square work areas.
 */
public final class ScreenUtil {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The share of the screen width the square text area takes.
     */
    public static float getRatio() {
        return 0.9f;
    }
}
