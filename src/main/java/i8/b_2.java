package i8;

import android.os.Looper;

/**
 * R8-merged static helpers; the others were mended to their kotlin names. F() tells whether the
 * caller runs on the main thread (app.editor.DispatchRunnable case 0 posts to the UI thread only
 * from elsewhere).
 */
public final class b_2 {
    public static boolean F() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
