package util;

import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    /**
     * Formats seconds as "m:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
