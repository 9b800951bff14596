/*
 * A single click listener whose behaviour is chosen by actionId, with target holding the object
 * that action works on. Ids 0 to 2 run a stored callback, set a text flag on an overlay's edit
 * text, or clear a join screen's isJoining flag. Any other id shares a video to a fixed app
 * package.
 */
package app.editor;

import android.view.View;

import apps.maxx.multimedia.photovideomaker.ui.join_video.JoinVideoActivity2;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;

import app.textedit.EditTextView;
import app.textedit.TextOverlayView;
import app.util.ShareUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MiscClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MiscClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // target must match the type for actionId; a mismatch throws ClassCastException
                // here, and a null target fails the checkNotNullParameter call.
                Function0 callback = (Function0) this.target;
                Intrinsics.checkNotNullParameter(callback, "$onClick");
                callback.invoke();
                return;
            case 1:
                TextOverlayView textOverlayView = (TextOverlayView) this.target;
                Intrinsics.checkNotNullParameter(textOverlayView, "this$0");
                EditTextView editTextView = textOverlayView.editText;
                // If there is no edit text view yet, the click is ignored.
                if (editTextView != null) {
                    editTextView.applyTextFlag(8);
                    return;
                }
                return;
            case 2:
                JoinVideoActivity2 joinVideoActivity = (JoinVideoActivity2) this.target;
                Intrinsics.checkNotNullParameter(joinVideoActivity, "this$0");
                joinVideoActivity.isJoining = false;
                return;
            default:
                ShareVideoActivity shareVideoActivity = (ShareVideoActivity) this.target;
                Intrinsics.checkNotNullParameter(shareVideoActivity, "this$0");
                // shareToApp gets the share screen's videoPath as it is when the click happens,
                // not when the listener was built.
                ShareUtils.shareToApp(shareVideoActivity, shareVideoActivity.videoPath, "com.instagram.android");
                return;
        }
    }
}
