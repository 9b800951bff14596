/*
 * Routes a click to one of five owners, picked by kind. The kinds cover the editor's back action,
 * leaving text sticker editing, opening the text style panel, calling the sticker chooser, and
 * play or pause for joined video. The owner is stored as KeyEvent.Callback, which Android
 * activities and views both implement, and is cast to the class each kind expects. Kind and owner
 * must therefore be paired correctly when the listener is built.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.textedit.AlignRightClickListener;
import app.textedit.ItalicStyleClickListener;
import app.textedit.RegularStyleClickListener;
import app.textedit.StickerChooserView;
import app.textedit.TextOverlayView;
import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.join_video.JoinVideoActivity2;

import kotlin.jvm.internal.Intrinsics;

public final class ClickRouter implements View.OnClickListener {
    /**
     * 0 is back, 1 text sticker deselect, 2 style panel, 3 sticker chooser, and any other value
     * video playback.
     */
    public final int kind;
    public final KeyEvent.Callback owner; // EditorBaseActivity, BaseToolsEditActivity, TextOverlayView, StickerChooserView or JoinVideoActivity2

    public ClickRouter(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.owner = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditorBaseActivity editorBaseActivity = (EditorBaseActivity) this.owner;
                Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
                editorBaseActivity.handleBackAction();
                return;
            case 1:
                BaseToolsEditActivity baseToolsEditActivity = (BaseToolsEditActivity) this.owner;
                Intrinsics.checkNotNullParameter(baseToolsEditActivity, "this$0");
                // Edit state is cleared first, the text tool's crop-time and play controls are
                // hidden next, and only then is the selection set to null.
                baseToolsEditActivity.clearTextStickerEdit();
                baseToolsEditActivity.getActiveToolView().findViewById(R.id.cropTimeViewInText).setVisibility(View.INVISIBLE);
                baseToolsEditActivity.getActiveToolView().findViewById(R.id.buttonPlayAndPauseInText).setVisibility(View.INVISIBLE);
                baseToolsEditActivity.selectTextSticker(null);
                return;
            case 2:
                TextOverlayView textOverlayView = (TextOverlayView) this.owner;
                Intrinsics.checkNotNullParameter(textOverlayView, "this$0");
                // Tool 5 is the style panel opened below; a repeat click while it is current does
                // nothing, so the panel is not inflated and wired twice.
                if (textOverlayView.currentTool != 5) {
                    textOverlayView.currentTool = 5;
                    textOverlayView.hideKeyboard();
                    // A fresh panel is inflated on each opening, so every style button below gets
                    // a new listener bound to this overlay.
                    View styleView = View.inflate(textOverlayView.getContext(), R.layout.layout_edit_text_style, null);
                    Intrinsics.checkNotNullExpressionValue(styleView, "view");
                    textOverlayView.showToolView(styleView);
                    ((ImageView) styleView.findViewById(R.id.icTextAlignLeft)).setOnClickListener(new NavigationClickListener(textOverlayView, 1));
                    ((ImageView) styleView.findViewById(R.id.icTextAlignCenter)).setOnClickListener(new AlignCenterClickListener(textOverlayView, 1));
                    ((ImageView) styleView.findViewById(R.id.icTextAlignRight)).setOnClickListener(new AlignRightClickListener(textOverlayView, 0));
                    ((ImageView) styleView.findViewById(R.id.textStyleRegular)).setOnClickListener(new RegularStyleClickListener(textOverlayView, 0));
                    ((ImageView) styleView.findViewById(R.id.textStyleBold)).setOnClickListener(new SwitchClickListener(textOverlayView, 1));
                    ((ImageView) styleView.findViewById(R.id.textStyleItalic)).setOnClickListener(new ItalicStyleClickListener(textOverlayView, 0));
                    ((ImageView) styleView.findViewById(R.id.textStyleBoldItalic)).setOnClickListener(new MultiClickListener(2, textOverlayView));
                    ((ImageView) styleView.findViewById(R.id.textStyleStrike)).setOnClickListener(new MultiActionClickListener(textOverlayView, 1));
                    ((ImageView) styleView.findViewById(R.id.textStyleUnderline)).setOnClickListener(new MiscClickListener(1, textOverlayView));
                    textOverlayView.updateToolIcons();
                    return;
                }
                return;
            case 3:
                // Delegates to a static method of StickerChooserView, passing the owner cast to
                // that class.
                StickerChooserView.showStickerCollection4((StickerChooserView) this.owner);
                return;
            default:
                JoinVideoActivity2 joinVideoActivity2 = (JoinVideoActivity2) this.owner;
                Intrinsics.checkNotNullParameter(joinVideoActivity2, "this$0");
                // An ended playback takes priority, so a click after the end restarts. Otherwise
                // the click pauses while playing and starts when not playing.
                if (joinVideoActivity2.isPlaybackEnded) {
                    joinVideoActivity2.restartPlayback();
                    return;
                } else if (joinVideoActivity2.isPlaying) {
                    joinVideoActivity2.pausePlayback();
                    return;
                } else {
                    joinVideoActivity2.startPlayback();
                    return;
                }
        }
    }
}
