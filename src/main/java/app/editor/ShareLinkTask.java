/*
 * Starts a theme download from a card view. invoke first posts a UI step that hides the view's
 * watch button and shows its downloading container. It then asks the activity to download the
 * theme's link under its file name, passing the completion callback and the view. When invoke runs
 * off the UI thread, the UI step is queued and may run after downloadLink has been called.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.view.View;

import app.data.Theme;
import kotlin.jvm.internal.Intrinsics;

public final class ShareLinkTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final EditorBaseActivity activity;
    public final Theme theme;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete;
    public final View view;

    public ShareLinkTask(View view, EditorBaseActivity activityHolder, Theme themeInfo, kotlin.jvm.functions.Function0 actionCallback) {
        super(0);
        this.activity = activityHolder;
        this.theme = themeInfo;
        this.onComplete = actionCallback;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        this.activity.runOnUiThread(new UiActionRunnable(0, this.view, this.activity));
        EditorBaseActivity activityHolder = this.activity;
        String link = this.theme.getLink();
        String fileName = this.theme.getFileName();
        kotlin.jvm.functions.Function0<kotlin.Unit> actionCallback = this.onComplete;
        View view = this.view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        activityHolder.downloadLink(link, fileName, actionCallback, view);
        // Returns Unit, so callers of this Function0 get no result.
        return kotlin.Unit.INSTANCE;
    }
}
