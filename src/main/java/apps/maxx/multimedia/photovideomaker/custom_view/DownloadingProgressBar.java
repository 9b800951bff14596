package apps.maxx.multimedia.photovideomaker.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The theme-download card's bar: a horizontal bar from 0 to 100.
 */
public class DownloadingProgressBar extends ProgressBar {
    public DownloadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
