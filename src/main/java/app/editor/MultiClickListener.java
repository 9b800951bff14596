/*
 * Click handler with five behaviours chosen by kind, each casting the single owner to the type it
 * needs. It can run a callback, dismiss the editor dialog, or apply text style 3 to the overlay's
 * edit text. It can also open the studio screen from home while clicks are enabled, or toggle play
 * and pause of the share screen's player.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.content.Intent;
import android.view.View;

import app.tasks.HomeCountdownTimer;
import app.textedit.TextOverlayView;
import app.textedit.EditTextView;
import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;
import apps.maxx.multimedia.photovideomaker.ui.my_studio.MyStudioActivity;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * 0 is the callback, 1 the dialog, 2 text style, 3 home, and any other value the share screen.
     */
    public final int kind;
    public final Object owner; // Function0, EditorBaseActivity, TextOverlayView, HomeActivity, ShareVideoActivity

    public MultiClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Function0 actionCallback = (Function0) owner;
                Intrinsics.checkNotNullParameter(actionCallback, "$onClick");
                actionCallback.invoke();
                return;
            case 1:
                EditorBaseActivity editorBaseActivity = (EditorBaseActivity) owner;
                Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
                editorBaseActivity.dismissDialog();
                return;
            case 2:
                TextOverlayView textOverlayView = (TextOverlayView) owner;
                Intrinsics.checkNotNullParameter(textOverlayView, "this$0");
                EditTextView editText2 = textOverlayView.editText;
                // Does nothing when the overlay has no edit text.
                if (editText2 != null) {
                    editText2.applyTextStyle(3);
                    return;
                }
                return;
            case 3:
                HomeActivity homeActivity = (HomeActivity) owner;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // clickEnabled is cleared before the activity starts, so repeat clicks are
                // ignored; nothing here sets it true again, and a HomeCountdownTimer built with
                // the home activity is then started.
                if (homeActivity.clickEnabled) {
                    homeActivity.clickEnabled = false;
                    homeActivity.startActivity(new Intent(homeActivity, MyStudioActivity.class));
                    HomeCountdownTimer homeCountdownTimer = new HomeCountdownTimer(homeActivity);
                    homeCountdownTimer.start();
                    return;
                }
                return;
            default:
                ShareVideoActivity shareVideoActivity = (ShareVideoActivity) owner;
                Intrinsics.checkNotNullParameter(shareVideoActivity, "this$0");
                com.google.android.exoplayer2.SimpleExoPlayer videoPlayer = shareVideoActivity.player;
                if (videoPlayer != null) {
                    // Flips the current play-when-ready flag, so one button both pauses and
                    // resumes; with no player the click is ignored.
                    videoPlayer.setPlayWhenReady(!videoPlayer.getPlayWhenReady());
                    return;
                }
                return;
        }
    }
}
