/*
 * Handles the later button of the rating dialog. It opens no store page, writes the same Rated
 * flag as the rate button, then dismisses the dialog and finishes the activity when finishAfter is
 * true.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.content.SharedPreferences;
import android.view.View;

import app.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class RateLaterClickListener implements View.OnClickListener {
    public final EditorBaseActivity owner;
    public final boolean finishAfter;

    public RateLaterClickListener(EditorBaseActivity editorBaseActivity, boolean finishAfter) {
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
        // Writing Rated here, rather than a reminder time, stores this choice the same way as
        // having rated.
        edit.putBoolean("Rated", true);
        edit.apply();
        editorBaseActivity.dismissRatingDialog();
        if (finish) {
            editorBaseActivity.finishAfterTransition();
        }
    }
}
