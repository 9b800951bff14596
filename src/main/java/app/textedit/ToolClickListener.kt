/*
 * Click handler shared by several screens: action picks the behaviour, and target is cast to the
 * matching view or activity type, so pairing an action with the wrong target throws
 * ClassCastException. Depending on the action, it toggles the keyboard on the text overlay, calls
 * showStickerCollection1, toggles pause, asks to confirm cancelling, passes the video path to
 * shareToApp, or toggles player playback.
 */
package app.textedit

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import apps.maxx.multimedia.photovideomaker.R
import apps.maxx.multimedia.photovideomaker.ui.join_video.JoinVideoActivity2
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity
import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity
import app.video2.FinishTask

/**
 * KeyEvent.Callback is a type that both Views and Activities implement, which lets one class serve
 * both kinds of target.
 */
class ToolClickListener(val target: KeyEvent.Callback?, val action: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        val overlay = target as TextOverlayView
        // Selects the keyboard tool, empties the tool panel and sets keyboardShown, so a
        // KeyboardDelayTimer that finishes later still acts.
        overlay.currentTool = 2
        overlay.findViewById<LinearLayout>(R.id.toolsDetails).removeAllViews()
        overlay.keyboardShown = true
        val imm = overlay.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
        overlay.editText?.requestFocus()
        overlay.updateToolIcons()
      }
      1 -> {
        StickerChooserView.showStickerCollection1(target as StickerChooserView)
      }
      2 -> {
        val activity = target as JoinVideoActivity2
        activity.isPaused = !activity.isPaused
        // Reading the lateinit renderer throws while it is not initialized
        activity.mVideoSlideRenderer
      }
      3 -> {
        val activity = target as ProcessVideoActivity
        activity.showConfirmDialog(activity.getString(R.string.do_you_want_to_cancel), FinishTask(activity))
      }
      4 -> {
        val activity = target as ShareVideoActivity
        activity.shareUtils.shareToApp(activity, activity.videoPath, "com.facebook.katana")
      }
      else -> {
        val activity = target as TrimVideoActivity
        val player = activity.player
        // Without a player, the click does nothing.
        if (player != null) {
          player.playWhenReady = !player.playWhenReady
        }
      }
    }
  }
}
