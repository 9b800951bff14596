/*
 * Runs the sticker and text tools. Opening a tool builds its panel, wires its buttons and swaps it
 * into toolsContainer through showToolPanel, which first clears every edit highlight and pauses
 * playback. Text moves through startTextEditing (the overlay editor, with editingTextItem telling
 * a new text from an edited one), then attachSticker (the view back over the video, and into the
 * text list if new), then selectTextSticker (highlight and time range control). activeTool and
 * activeToolView hold the open panel; the play-button reset and the time range setup read them, so
 * a tool must be open before those run.
 */
package app.editor;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ClickAction;
import app.adapters.DialogClickListener;
import app.adapters.StickerAddedAdapter;
import app.adapters.TextStickerAdapter;
import app.textedit.EditTextView;
import app.textedit.KeyboardDelayTimer;
import app.textedit.StickerView;
import app.textedit.TextOverlayView;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;

import editor.EditorBaseActivity;

import model.ClipItem;
import model.TextItem;

/**
 * An editor with the sticker and text tools over a video preview. The layout holds stickerContainer
 * (over the preview), toolsContainer (the open tool's panel) and otherLayoutContainer (the sticker
 * chooser and the text editor, over the whole screen). Subclasses give the preview.
 */
public abstract class BaseToolsEditActivity extends EditorBaseActivity {
    /**
     * Both adapters live as long as the activity, so added stickers and texts survive switching
     * panels.
     */
    public final StickerAddedAdapter stickerAdapter = new StickerAddedAdapter(new StickerListener(this));
    public final TextStickerAdapter textStickerAdapter = new TextStickerAdapter(new TextListener(this));
    /**
     * Set while the text editor overlay is open and cleared by finishTextEditing; onBackPressed
     * tests it to decide what Back closes.
     */
    public TextOverlayView textEditor;
    public boolean musicPickerEnabled = true;
    public View activeToolView;
    /**
     * TOOL_STICKER or TOOL_TEXT once a panel is open, 0 before; startTextEditing compares it with
     * TOOL_TEXT to decide whether to open the text panel first.
     */
    public int activeTool;
    /**
     * The text sticker open in the text editor, or null while a new one is typed.
     */
    public TextItem editingTextItem;

    public static final int TOOL_STICKER = 2;
    public static final int TOOL_TEXT = 3;

    /**
     * A tap on an added sticker in the sticker panel's list.
     */
    public static final class StickerListener implements StickerAddedAdapter.OnStickerClickListener {
        public final BaseToolsEditActivity activity;

        public StickerListener(BaseToolsEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(ClipItem item) {
            // Clears every sticker's edit frame first, so only the tapped sticker shows its
            // handles.
            this.activity.clearStickerEditState();
            View view = this.activity.findCachedView(R.id.stickerContainer).findViewById(item.getViewId());
            if (view instanceof StickerView) {
                ((StickerView) view).setInEdit(true);
            }
            // The sticker panel must be the active tool view, because its cropTimeView is looked
            // up there; the preview seeks to the sticker's start.
            setupVideoClipTools(this.activity, item, true);
        }
    }

    /**
     * A tap on an added text in the text panel's list.
     */
    public static final class TextListener implements TextStickerAdapter.OnTextClickListener {
        public final BaseToolsEditActivity activity;

        public TextListener(BaseToolsEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(TextItem item) {
            // Goes through selectTextSticker so the highlight, the adapter selection and the time
            // range control all follow the tapped text.
            this.activity.selectTextSticker(item.getTextView());
        }
    }

    /**
     * The text panel's time range control writes into the selected text.
     */
    public static final class TextCropTimeListener implements CropVideoTimeView.CropTimeCallback {
        public final BaseToolsEditActivity activity;
        public final View view;
        public final TextItem item;

        public TextCropTimeListener(BaseToolsEditActivity activity, View view, TextItem item) {
            this.activity = activity;
            this.view = view;
            this.item = item;
        }

        @Override
        public void onStartTimeChanged(float startTime) {
            // Any drag pauses playback and resets the play icons before the new time is stored;
            // the float ms value is truncated to int.
            resetPlayButton(this.activity, this.view);
            this.item.setStartTimeMilSec((int) startTime);
        }

        @Override
        public void onEndTimeChanged(float endTime) {
            resetPlayButton(this.activity, this.view);
            this.item.setEndTimeMilSec((int) endTime);
        }

        @Override
        public void onEndTimeChangeFinished(float endTime) {
            resetPlayButton(this.activity, this.view);
            this.item.setEndTimeMilSec((int) endTime);
        }

        @Override
        public void onStartTimeChangeFinished(float startTime) {
            resetPlayButton(this.activity, this.view);
            this.item.setStartTimeMilSec((int) startTime);
            // Only a finished start drag moves the preview, to the new start; end drags and start
            // drags still in progress do not seek.
            this.activity.onClipStartChanged(this.item.getStartTimeMilSec());
        }
    }

    /**
     * The length of the edited video, in ms.
     */
    public abstract int getVideoDuration();

    public abstract boolean isVideoPlaying();

    public abstract void playVideo();

    public abstract void pauseVideo();

    public abstract void seekVideo(int timeMs);

    /**
     * Draws the video's frames into the time range control's strip (once per control).
     */
    public void loadTimelineThumbnails(CropVideoTimeView cropView) {
    }

    public View getActiveToolView() {
        return this.activeToolView;
    }

    /**
     * Puts a tool's panel under the preview; stickers and texts leave their edit state.
     */
    public void showToolPanel(int tool, View panel) {
        // Every sticker and text loses its edit state and playback stops before the swap, so no
        // handle or time control is left pointing at a panel about to be removed.
        clearStickerEditState();
        this.stickerAdapter.clearInEdit();
        clearTextStickerEdit();
        this.textStickerAdapter.clearInEdit();
        resetVideoControls();
        ViewGroup container = (ViewGroup) findCachedView(R.id.toolsContainer);
        // One panel at a time: the old one is removed before the new one is added.
        container.removeAllViews();
        container.addView(panel);
        // Recorded after the panel is attached, so later lookups through getActiveToolView find
        // this panel's controls.
        this.activeTool = tool;
        this.activeToolView = panel;
    }

    public void openStickerTool() {
        View panel = View.inflate(this, R.layout.layout_sticker_tools, null);
        RecyclerView listView = panel.findViewById(R.id.stickerAddedListView);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(this.stickerAdapter);
        panel.findViewById(R.id.buttonAddSticker).setOnClickListener(new SwitchClickListener(this, 0));
        panel.findViewById(R.id.cancelAddSticker).setOnClickListener(new DialogClickListener(2, this, panel));
        // The clear-all button shows only while at least one sticker has been added.
        panel.findViewById(R.id.cancelAddSticker).setVisibility(this.stickerAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        panel.findViewById(R.id.buttonPlayAndPause).setOnClickListener(v -> togglePreview((ImageView) v));
        panel.findViewById(R.id.buttonDoneSticker).setOnClickListener(new ClickAction(2, this, panel));
        showToolPanel(TOOL_STICKER, panel);
    }

    public void openTextTool() {
        View panel = View.inflate(this, R.layout.layout_text_tools, null);
        RecyclerView listView = panel.findViewById(R.id.textStickerAddedListView);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(this.textStickerAdapter);
        panel.findViewById(R.id.buttonAddText).setOnClickListener(v -> startTextEditing(null));
        panel.findViewById(R.id.buttonDeleteText).setOnClickListener(v -> {
            // selectedItem is set by selectTextSticker; with no text selected, delete does
            // nothing.
            TextItem item = (TextItem) this.textStickerAdapter.selectedItem;
            if (item != null) {
                new RemoveTextStickerAction(this, item.getTextView(), item).invoke();
            }
        });
        // Clearing all texts asks for confirmation first.
        panel.findViewById(R.id.cancelAddTextSticker).setOnClickListener(v -> showConfirmDialog(getString(R.string.do_you_want_delete_all_text), new ClearTextStickersAction(this, panel)));
        panel.findViewById(R.id.cancelAddTextSticker).setVisibility(this.textStickerAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        panel.findViewById(R.id.buttonPlayAndPauseInText).setOnClickListener(v -> togglePreview((ImageView) v));
        panel.findViewById(R.id.buttonDoneText).setOnClickListener(new ClickRouter(this, 1));
        showToolPanel(TOOL_TEXT, panel);
    }

    public void togglePreview(ImageView button) {
        // Pausing goes through resetVideoControls so every play icon switches back; playing
        // changes only the tapped button's icon.
        if (isVideoPlaying()) {
            resetVideoControls();
        } else {
            playVideo();
            button.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * Pauses the preview and shows every play button as "play".
     */
    public void resetVideoControls() {
        pauseVideo();
        ((ImageView) findCachedView(R.id.videoPlayButton)).setImageResource(R.drawable.ic_play);
        // Before any panel is open, activeToolView is null and only the main play button is reset.
        if (this.activeToolView != null) {
            resetPlayButton(this, this.activeToolView);
        }
    }

    public static void resetPlayButton(BaseToolsEditActivity activity, View view) {
        activity.pauseVideo();
        ((ImageView) activity.findCachedView(R.id.videoPlayButton)).setImageResource(R.drawable.ic_play);
        // The sticker and text panels use different ids for their play button, so the sticker id
        // is tried first and then the text one; a panel with neither is left as it is.
        ImageView button = view.findViewById(R.id.buttonPlayAndPause);
        if (button == null) {
            button = view.findViewById(R.id.buttonPlayAndPauseInText);
        }
        if (button != null) {
            button.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Called when a text's start drag finishes; by default the preview jumps to the new start.
     */
    public void onClipStartChanged(int startTimeMs) {
        seekVideo(startTimeMs);
    }

    /**
     * Shows the sticker panel's time range control for the sticker.
     */
    public static void setupVideoClipTools(BaseToolsEditActivity activity, ClipItem item, boolean seekToStart) {
        View panel = activity.getActiveToolView();
        CropVideoTimeView cropView = panel.findViewById(R.id.cropTimeView);
        // The range spans the whole video in ms, with the sticker's stored start and end as the
        // two handles.
        cropView.setRange(activity.getVideoDuration(), item.getStartTimeMilSec(), item.getEndTimeMilSec());
        // The listener gets this item and panel, so drags are written into the sticker being
        // edited.
        cropView.callback = new CropTimeListener(activity, panel, item);
        activity.loadTimelineThumbnails(cropView);
        cropView.setVisibility(View.VISIBLE);
        panel.findViewById(R.id.buttonPlayAndPause).setVisibility(View.VISIBLE);
        panel.findViewById(R.id.cancelAddSticker).setVisibility(View.VISIBLE);
        if (seekToStart) {
            activity.seekVideo(item.getStartTimeMilSec());
        }
    }

    public void clearStickerEditState() {
        ViewGroup container = (ViewGroup) findCachedView(R.id.stickerContainer);
        // Only StickerView children are touched; text views in the same container are cleared by
        // clearTextStickerEdit.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof StickerView) {
                ((StickerView) container.getChildAt(i)).setInEdit(false);
            }
        }
    }

    public void clearTextStickerEdit() {
        ViewGroup container = (ViewGroup) findCachedView(R.id.stickerContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof EditTextView) {
                // A text's selected look is just its background, so removing the background clears
                // it.
                container.getChildAt(i).setBackground(null);
            }
        }
    }

    public TextItem findTextItem(EditTextView view) {
        // Matches by view identity, not equality, and returns the first match; a view never added
        // to the list, such as a text still being typed, gives null.
        for (Object item : this.textStickerAdapter.mItemList) {
            if (((TextItem) item).getTextView() == view) {
                return (TextItem) item;
            }
        }
        return null;
    }

    /**
     * Marks the text as the one being set, with its time range control; null only clears.
     */
    public void selectTextSticker(EditTextView view) {
        // Clearing runs before the null check, so a null or unlisted view only removes every
        // highlight.
        clearTextStickerEdit();
        this.textStickerAdapter.clearInEdit();
        TextItem item = view == null ? null : findTextItem(view);
        if (item == null) {
            return;
        }
        item.setInEdit(true);
        this.textStickerAdapter.selectedItem = item;
        // The item was changed in place, so the adapter is notified to redraw the selection; this
        // also shows a text that attachSticker has just added.
        this.textStickerAdapter.notifyDataChanged();
        view.setBackgroundResource(R.drawable.bg_text_sticker_selected);
        View panel = getActiveToolView();
        // The text panel must be the active tool view, since cropTimeViewInText is looked up in
        // it.
        CropVideoTimeView cropView = panel.findViewById(R.id.cropTimeViewInText);
        cropView.setRange(getVideoDuration(), item.getStartTimeMilSec(), item.getEndTimeMilSec());
        cropView.callback = new TextCropTimeListener(this, panel, item);
        loadTimelineThumbnails(cropView);
        cropView.setVisibility(View.VISIBLE);
        panel.findViewById(R.id.buttonPlayAndPauseInText).setVisibility(View.VISIBLE);
        panel.findViewById(R.id.cancelAddTextSticker).setVisibility(View.VISIBLE);
    }

    /**
     * Opens the text editor over the screen for a new text (null) or to change a placed one.
     */
    public void startTextEditing(EditTextView view) {
        // The text panel is opened first so that selectTextSticker, called later by attachSticker,
        // finds the text time control.
        if (this.activeTool != TOOL_TEXT) {
            openTextTool();
        }
        resetVideoControls();
        // Null here means attachSticker will create a new TextItem; a found item keeps its time
        // range.
        this.editingTextItem = view == null ? null : findTextItem(view);
        if (view != null) {
            ((ViewGroup) findCachedView(R.id.stickerContainer)).removeView(view);
            view.setOnClickListener(null);
            view.setBackground(null);
            view.setFocusableInTouchMode(true);
            view.setCursorVisible(true);
        }
        TextOverlayView overlay = new TextOverlayView(this, view);
        this.textEditor = overlay;
        LinearLayout container = (LinearLayout) findCachedView(R.id.otherLayoutContainer);
        // Anything already in the full-screen container, such as the sticker chooser, is replaced
        // by the editor.
        container.removeAllViews();
        container.addView(overlay);
        overlay.findViewById(R.id.buttonTextDone).setOnClickListener(v -> new ClearEditTextAction(this).invoke());
        overlay.editText.requestFocus();
        // The keyboard opens once the overlay is shown.
        overlay.setKeyboardShown(true);
        new KeyboardDelayTimer(overlay).start();
    }

    /**
     * Places the typed text over the video: a new one joins the text list, an edited one goes back.
     */
    public static void attachSticker(BaseToolsEditActivity activity, EditTextView view) {
        // The edited item must be read before finishTextEditing, which sets editingTextItem to
        // null.
        TextItem item = activity.editingTextItem;
        activity.finishTextEditing();
        view.setFocusable(false);
        view.setCursorVisible(false);
        // Back over the video the text is no longer typed into; a tap selects it instead.
        view.setOnClickListener(v -> new TextStickerSelectedAction(activity).invoke(v));
        ((FrameLayout) activity.findCachedView(R.id.stickerContainer)).addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (item == null) {
            // A new text spans the whole video, from 0 to getVideoDuration() ms; an edited text
            // keeps its existing item and range.
            item = new TextItem(view, false, 0, activity.getVideoDuration());
            activity.textStickerAdapter.mItemList.add(item);
        }
        activity.selectTextSticker(view);
    }

    /**
     * Closes the text editor (if open) and its keyboard.
     */
    public void finishTextEditing() {
        TextOverlayView overlay = this.textEditor;
        // With no editor open this does nothing, so extra calls change nothing.
        if (overlay != null) {
            overlay.hideKeyboard();
            ((LinearLayout) findCachedView(R.id.otherLayoutContainer)).removeAllViews();
            this.textEditor = null;
            this.editingTextItem = null;
        }
    }

    /**
     * Back closes the text editor (keeping typed text) or the sticker chooser before the screen.
     */
    @Override
    public void onBackPressed() {
        TextOverlayView overlay = this.textEditor;
        if (overlay != null) {
            // A placed text emptied in the editor goes back as it was, so it stays on the video.
            if (overlay.editText != null && overlay.editText.getMainText().length() == 0 && overlay.getTextAttrData() != null) {
                overlay.editText.setTextAttrData(overlay.getTextAttrData());
            }
            // After the restore above, a placed text is non-empty again and is put back; a new
            // text left empty just closes and is dropped.
            if (overlay.editText != null && overlay.editText.getMainText().length() > 0) {
                new ClearEditTextAction(this).invoke();
            } else {
                finishTextEditing();
            }
            return;
        }
        LinearLayout container = (LinearLayout) findCachedView(R.id.otherLayoutContainer);
        // Next, anything else in the full-screen container, such as the sticker chooser, closes
        // before the screen itself.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
            return;
        }
        super.onBackPressed();
    }
}
