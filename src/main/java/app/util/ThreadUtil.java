package app.util;

import android.os.Looper;

/** Tells whether the caller runs on the main thread. */
public final class ThreadUtil {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
