package app.editor;

import android.view.View;

import app.models.Theme;
import kotlin.jvm.internal.Intrinsics;

/**
 * When invoked, switches the card to its downloading state and then starts the download.
 */
public final class ShareLinkTask extends ud.j_2 implements td.a_2 {
    public final ActivityHolder activity;
    public final Theme theme;
    public final td.a_2<kd.j_2> onComplete;
    public final View view;

    public ShareLinkTask(View view, ActivityHolder activityHolder, Theme themeInfo, td.a_2 actionCallback) {
        super(0);
        this.activity = activityHolder;
        this.theme = themeInfo;
        this.onComplete = actionCallback;
        this.view = view;
    }

    @Override
    public final Object c() {
        // runOnUiThread runs at once on the UI thread. From another thread it is only posted, so
        // it may run after downloadFile has started.
        this.activity.runOnUiThread(new UiActionRunnable(0, this.view, this.activity));
        ActivityHolder activityHolder = this.activity;
        String link = this.theme.getLink();
        String fileName = this.theme.getFileName();
        td.a_2<kd.j_2> actionCallback = this.onComplete;
        View view = this.view;
        // view must not be null here.
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activityHolder.downloadFile(link, fileName, actionCallback, view);
        return kd.j_2.a;
    }
}
