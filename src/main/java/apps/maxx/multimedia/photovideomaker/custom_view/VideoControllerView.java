/*
 * Builds a row of elapsed label, progress bar and total label in code and keeps them in step with
 * two ms values. setMaxDuration sets the bar's maximum and setCurrentDuration its position, both
 * in ms, and each also rewrites its own label.
 */
package apps.maxx.multimedia.photovideomaker.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/** The preview's time bar: the current time, a progress line and the length, as m:ss. */
public class VideoControllerView extends LinearLayout {
    public long currentDuration;
    public long maxDuration;
    private final TextView currentLabel;
    private final TextView maxLabel;
    private final ProgressBar progressBar;

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        currentLabel = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        maxLabel = new TextView(context);
        addView(currentLabel);
        // Zero width with weight 1 lets the bar take all the space the two labels leave.
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(maxLabel);
        // Both labels start at 0:00.
        setCurrentDuration(0);
        setMaxDuration(0);
    }

    public void setCurrentDuration(long durationMs) {
        currentDuration = durationMs;
        currentLabel.setText(format(durationMs));
        progressBar.setProgress((int) durationMs);
    }

    public void setMaxDuration(long durationMs) {
        maxDuration = durationMs;
        maxLabel.setText(format(durationMs));
        progressBar.setMax((int) durationMs);
    }

    private static String format(long ms) {
        long seconds = ms / 1000;
        // Example: 75500 ms gives 75 s and "1:15"; minutes are not folded into hours, so 3725000
        // ms gives "62:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
