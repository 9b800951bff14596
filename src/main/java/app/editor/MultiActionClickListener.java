/*
 * A click listener that picks one of five behaviours by actionId and casts target to the matching
 * screen or view. Id 0 clears a header search field, 1 applies text flag 16, 3 shares to a fixed
 * app package, and any other id toggles slideshow playback. Id 2 is the media picker's submit. It
 * checks the selection count against the media kind and pick mode, then either returns the chosen
 * paths to the calling screen or opens the next editor, and afterwards starts a media scan.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.join_video.JoinVideoActivity2;
import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.media.MediaKind;
import app.model.PickedImageItem;
import app.textedit.EditTextView;
import app.textedit.TextOverlayView;
import app.util.ShareUtils;
import kotlin.jvm.internal.Intrinsics;
import mediafolder.MediaScanTask;

import java.util.ArrayList;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Typed as KeyEvent.Callback so that both activities and views can be passed; the cast in each
     * case decides the real type.
     */
    public final KeyEvent.Callback target;

    public MultiActionClickListener(KeyEvent.Callback callback, int i) {
        this.actionId = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                EditorBaseActivity editorBaseActivity = (EditorBaseActivity) this.target;
                Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
                ((AppCompatEditText) editorBaseActivity.findCachedView(R.id.headerView).findViewById(R.id.inputSearchEditText)).setText("");
                return;
            case 1:
                TextOverlayView textOverlayView = (TextOverlayView) this.target;
                Intrinsics.checkNotNullParameter(textOverlayView, "this$0");
                EditTextView editTextView = textOverlayView.editText;
                if (editTextView != null) {
                    // Flag value 16 is passed as is; a null edit text view means the click does
                    // nothing.
                    editTextView.applyTextFlag(16);
                    return;
                }
                return;
            case 2:
                PickMediaActivity pickMediaActivity = (PickMediaActivity) this.target;
                MediaKind mediaKind = MediaKind.PHOTO;
                Intrinsics.checkNotNullParameter(pickMediaActivity, "this$0");
                // pendingSubmit is cleared before anything else and is not set back here, so
                // repeated taps do nothing until other code sets it true again.
                if (pickMediaActivity.pendingSubmit) {
                    pickMediaActivity.pendingSubmit = false;
                    // With fewer than two items selected, photos and most video modes refuse with
                    // a toast, but pick mode 1 accepts a single video.
                    if (pickMediaActivity.selectionAdapter.getSelectedCount() < 2) {
                        if (pickMediaActivity.mediaKind == mediaKind) {
                            Toast.makeText(pickMediaActivity, pickMediaActivity.getString(R.string.select_at_least_2_image), Toast.LENGTH_LONG).show();
                        } else if (pickMediaActivity.pickMode == 1) {
                            // Example: video kind, pick mode 1 and one item selected give a
                            // one-path list; a count of zero shows the at-least-one-video toast
                            // instead.
                            if (pickMediaActivity.selectionAdapter.getSelectedCount() > 0) {
                                ArrayList<String> paths = new ArrayList<>();
                                for (PickedImageItem item : pickMediaActivity.selectionAdapter.selectedItems) {
                                    paths.add(item.getPath());
                                }
                                // With request code REQUEST_ADD_VIDEO the paths go back to the caller
                                // with RESULT_OK and the screen finishes. Otherwise the
                                // video slide editor opens.
                                if (pickMediaActivity.requestCode == VideoSlideActivity.REQUEST_ADD_VIDEO) {
                                    // The result intent carries the paths under the same extra key
                                    // that the video slide editor is started with below.
                                    Intent intent = new Intent();
                                    intent.putStringArrayListExtra("Video picked list", paths);
                                    pickMediaActivity.setResult(Activity.RESULT_OK, intent);
                                    pickMediaActivity.finish();
                                } else {
                                    Intent intent = new Intent(pickMediaActivity, VideoSlideActivity.class);
                                    intent.putStringArrayListExtra("Video picked list", paths);
                                    pickMediaActivity.startActivity(intent);
                                }
                            } else {
                                Toast.makeText(pickMediaActivity, pickMediaActivity.getString(R.string.select_at_least_1_video), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(pickMediaActivity, pickMediaActivity.getString(R.string.select_at_least_2_videos), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // With two or more items selected, paths are collected in the adapter's
                        // selectedItems order and sent on, whatever the media kind and mode.
                        ArrayList<String> paths = new ArrayList<>();
                        for (PickedImageItem item : pickMediaActivity.selectionAdapter.selectedItems) {
                            paths.add(item.getPath());
                        }
                        if (pickMediaActivity.mediaKind == mediaKind) {
                            // Request code REQUEST_ADD_IMAGES returns the image list to the caller. Any other
                            // code opens the slideshow editor.
                            if (pickMediaActivity.requestCode != ImageSlideShowActivity.REQUEST_ADD_IMAGES) {
                                Intent intent = new Intent(pickMediaActivity, ImageSlideShowActivity.class);
                                intent.putStringArrayListExtra("Image picked list", paths);
                                // themeFileName is passed only when it is non-empty, so the
                                // slideshow gets no extra for an empty name.
                                if (pickMediaActivity.themeFileName.length() > 0) {
                                    intent.putExtra("themeFileName", pickMediaActivity.themeFileName);
                                }
                                pickMediaActivity.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.putStringArrayListExtra("Image picked list", paths);
                                pickMediaActivity.setResult(Activity.RESULT_OK, intent);
                                pickMediaActivity.finish();
                            }
                        } else if (pickMediaActivity.pickMode == 3) {
                            Intent intent = new Intent(pickMediaActivity, JoinVideoActivity2.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("videoPathList", paths);
                            intent.putExtra("bundle", bundle);
                            pickMediaActivity.startActivity(intent);
                        } else if (pickMediaActivity.requestCode != VideoSlideActivity.REQUEST_ADD_VIDEO) {
                            Intent intent = new Intent(pickMediaActivity, VideoSlideActivity.class);
                            intent.putStringArrayListExtra("Video picked list", paths);
                            pickMediaActivity.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("Video picked list", paths);
                            pickMediaActivity.setResult(Activity.RESULT_OK, intent);
                            pickMediaActivity.finish();
                        }
                    }
                    // The media scan is started after every submit attempt, including those that
                    // only showed a toast and those that already called finish().
                    new MediaScanTask(pickMediaActivity).start();
                    return;
                }
                return;
            case 3:
                ShareVideoActivity shareVideoActivity = (ShareVideoActivity) this.target;
                Intrinsics.checkNotNullParameter(shareVideoActivity, "this$0");
                // Shares the current videoPath to a fixed app package name.
                ShareUtils.shareToApp(shareVideoActivity, shareVideoActivity.videoPath, "com.google.android.youtube");
                return;
            default:
                ImageSlideShowActivity imageSlideShowActivity = (ImageSlideShowActivity) this.target;
                Intrinsics.checkNotNullParameter(imageSlideShowActivity, "this$0");
                // While locked, taps are ignored and no flags change.
                if (!imageSlideShowActivity.locked) {
                    // A pending reset moves playback back to index 0 once, before the toggle, so a
                    // slideshow that was reset starts again from the first slide.
                    if (imageSlideShowActivity.pendingReset) {
                        imageSlideShowActivity.currentIndex = 0;
                        imageSlideShowActivity.pendingReset = false;
                    }
                    // The button toggles: a playing slideshow is paused and a stopped one is
                    // played.
                    if (imageSlideShowActivity.slideShowPlaying) {
                        imageSlideShowActivity.pauseSlideShow();
                        return;
                    } else {
                        imageSlideShowActivity.playSlideShow();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
