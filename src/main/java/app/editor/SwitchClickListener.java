/*
 * A click listener that dispatches on actionId to five targets. It opens a sticker chooser panel
 * in the tools editor, sets a text style, shows a sticker collection, opens the photo picker from
 * home, or opens the slideshow's image picker.
 */
package app.editor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;
import apps.maxx.multimedia.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.media.MediaKind;
import app.textedit.EditTextView;
import app.textedit.StickerChooserView;
import app.textedit.TextOverlayView;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int actionId;
    public final KeyEvent.Callback target;

    public SwitchClickListener(KeyEvent.Callback callback, int i) {
        this.actionId = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                BaseToolsEditActivity videoEditorActivity = (BaseToolsEditActivity) this.target;
                Intrinsics.checkNotNullParameter(videoEditorActivity, "this$0");
                // A new chooser is built on each click; removeAllViews below empties the container
                // first, so only this panel is shown.
                StickerChooserView chooserView = new StickerChooserView(videoEditorActivity);
                ((LinearLayout) videoEditorActivity.findCachedView(R.id.otherLayoutContainer)).removeAllViews();
                ((LinearLayout) videoEditorActivity.findCachedView(R.id.otherLayoutContainer)).addView(chooserView);
                // The height is read after the chooser is added, and the panel starts that many
                // pixels down and slides to 0. For example, a height of 600 animates translationY
                // from 600 to 0 over 200 ms.
                float targetHeight = (float) ((LinearLayout) videoEditorActivity.findCachedView(R.id.otherLayoutContainer)).getHeight();
                AnimatorSet createAnimator = new AnimatorSet();
                createAnimator.playTogether(ObjectAnimator.ofFloat(chooserView, "translationY", targetHeight, 0.0f));
                createAnimator.setDuration(200);
                createAnimator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
                createAnimator.start();
                // The pick callback is attached after the animation starts, and sticker loading
                // then runs on a new background thread rather than the UI thread.
                chooserView.setCallback(new StickerPickCallback(videoEditorActivity));
                new Thread(new StickerLoader(videoEditorActivity, 0)).start();
                return;
            case 1:
                TextOverlayView textOverlayView = (TextOverlayView) this.target;
                Intrinsics.checkNotNullParameter(textOverlayView, "this$0");
                EditTextView editTextView = textOverlayView.editText;
                // Style 1 is applied only when the overlay has an edit text view.
                if (editTextView != null) {
                    editTextView.applyTextStyle(1);
                    return;
                }
                return;
            case 2:
                StickerChooserView.showStickerCollection9((StickerChooserView) this.target);
                return;
            case 3:
                HomeActivity homeActivity = (HomeActivity) this.target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The home screen opens its picker in photo mode via MediaKind.PHOTO.
                homeActivity.openPicker(MediaKind.PHOTO);
                return;
            default:
                // Any id other than 0 to 3 lands here and requires an ImageSlideShowActivity
                // target.
                ImageSlideShowActivity imageSlideShowActivity = (ImageSlideShowActivity) this.target;
                Intrinsics.checkNotNullParameter(imageSlideShowActivity, "this$0");
                imageSlideShowActivity.openImagePicker();
                return;
        }
    }
}
