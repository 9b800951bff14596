/*
 * A click listener that dispatches on actionId. It handles back on an editor screen, opens the
 * text color tool on an overlay, shows a sticker collection, shares a video through the system, or
 * for any other id toggles trim-screen playback.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity;

import app.textedit.StickerChooserView;
import app.textedit.TextOverlayView;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int actionId;
    public final KeyEvent.Callback target;

    public ToolbarClickListener(KeyEvent.Callback callback, int i) {
        this.actionId = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                EditorBaseActivity editorBaseActivity = (EditorBaseActivity) this.target;
                Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
                editorBaseActivity.onBackClicked();
                return;
            case 1:
                TextOverlayView textOverlayView = (TextOverlayView) this.target;
                Intrinsics.checkNotNullParameter(textOverlayView, "this$0");
                // Tool id 4 marks the color tool; tapping while it is already open does nothing,
                // so the panel is not rebuilt.
                if (textOverlayView.currentTool != 4) {
                    // The keyboard is hidden and currentTool is set before the panel is shown, so
                    // the new state is in place when showToolView and updateToolIcons run.
                    textOverlayView.hideKeyboard();
                    textOverlayView.currentTool = 4;
                    View inflate = View.inflate(textOverlayView.getContext(), R.layout.layout_edit_text_color, null);
                    Intrinsics.checkNotNullExpressionValue(inflate, "view");
                    textOverlayView.showToolView(inflate);
                    RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.textColorListView);
                    // Each time the panel is inflated, the overlay's existing colorSelector
                    // adapter is attached rather than a new one.
                    recyclerView.setAdapter(textOverlayView.colorSelector);
                    // Horizontal list of colors
                    recyclerView.setLayoutManager(new LinearLayoutManager(inflate.getContext(), 0, false));
                    textOverlayView.updateToolIcons();
                    return;
                }
                return;
            case 2:
                // Calls the chooser's static helper with the captured view.
                StickerChooserView.showStickerCollection2((StickerChooserView) this.target);
                return;
            case 3:
                ShareVideoActivity shareVideoActivity = (ShareVideoActivity) this.target;
                Intrinsics.checkNotNullParameter(shareVideoActivity, "this$0");
                // The path shared is the screen's videoPath as it stands at click time.
                shareVideoActivity.shareToSystem(shareVideoActivity.videoPath);
                return;
            default:
                TrimVideoActivity trimVideoActivity = (TrimVideoActivity) this.target;
                Intrinsics.checkNotNullParameter(trimVideoActivity, "this$0");
                com.google.android.exoplayer2.SimpleExoPlayer videoPlayer = trimVideoActivity.player;
                if (videoPlayer != null) {
                    // Toggles playback: a player set to play when ready is paused, and a paused
                    // one resumes; with no player the tap is ignored.
                    videoPlayer.setPlayWhenReady(!videoPlayer.getPlayWhenReady());
                    return;
                }
                return;
        }
    }
}
