/*
 * Handles the rate button of a rating dialog. It tries to open this app's page in the Google Play
 * Store app, then records in shared preferences that the user has rated. Finally it closes the
 * dialog and finishes the activity if finishAfter was set at construction.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class RateAppClickListener implements View.OnClickListener {
    public final EditorBaseActivity owner;
    public final boolean finishAfter;

    public RateAppClickListener(EditorBaseActivity editorBaseActivity, boolean finishAfter) {
        this.owner = editorBaseActivity;
        this.finishAfter = finishAfter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditorBaseActivity editorBaseActivity = this.owner;
        boolean finish = this.finishAfter;
        Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
        try {
            // If the Play Store app is not installed the launch intent is null and nothing opens,
            // but the rated flag is still written below.
            Intent launchIntentForPackage = editorBaseActivity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            if (launchIntentForPackage != null) {
                launchIntentForPackage.setAction("android.intent.action.VIEW");
                // Turns the store app's launch intent into a VIEW of this package's details page,
                // so the store opens on this app.
                launchIntentForPackage.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + editorBaseActivity.getPackageName()));
                editorBaseActivity.startActivity(launchIntentForPackage);
            }
        } catch (Exception e) {
            // A failure to open the store is caught here, so the flag is still written and the
            // dialog still closes.
            String message = e.toString();
            Intrinsics.checkNotNullParameter(message, "message");
        }
        // Creates the shared preferences singleton on first use.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }
        AppPreferences appPreferences = AppPreferences.instance;
        Intrinsics.checkNotNull(appPreferences);
        SharedPreferences.Editor edit = appPreferences.sharedPreferences.edit();
        // apply() writes asynchronously, so the call returns before the Rated flag reaches disk.
        edit.putBoolean("Rated", true);
        edit.apply();
        editorBaseActivity.dismissRatingDialog();
        if (finish) {
            editorBaseActivity.finishAfterTransition();
        }
    }
}
