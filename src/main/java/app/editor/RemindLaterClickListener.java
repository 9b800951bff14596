/*
 * Handles the remind-later button of the rating dialog. Instead of marking the app rated, it
 * stores a time at which the rating prompt may show again. It then dismisses the dialog and
 * finishes the activity when asked.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.content.SharedPreferences;
import android.view.View;

import app.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class RemindLaterClickListener implements View.OnClickListener {
    public final EditorBaseActivity owner;
    public final boolean finishAfter;

    public RemindLaterClickListener(EditorBaseActivity editorBaseActivity, boolean finishAfter) {
        this.owner = editorBaseActivity;
        this.finishAfter = finishAfter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditorBaseActivity editorBaseActivity = this.owner;
        boolean finish = this.finishAfter;
        Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }
        AppPreferences appPreferences = AppPreferences.instance;
        Intrinsics.checkNotNull(appPreferences);
        SharedPreferences.Editor edit = appPreferences.sharedPreferences.edit();
        // 1800000 ms is 30 minutes, so a click at time T stores T + 1800000.
        edit.putLong("TimeShowRating", System.currentTimeMillis() + 1800000);
        edit.apply();
        editorBaseActivity.dismissRatingDialog();
        if (finish) {
            editorBaseActivity.finishAfterTransition();
        }
    }
}
