/*
 * One-shot 500 ms countdown whose tick interval equals its length, so onTick does nothing; on
 * finish it toggles the soft keyboard, but only while the overlay's keyboardShown flag is still
 * set.
 */
package app.textedit

import android.content.Context
import android.os.CountDownTimer
import android.view.inputmethod.InputMethodManager

class KeyboardDelayTimer(val textOverlay: TextOverlayView) : CountDownTimer(500L, 500L) {
  override fun onTick(millisUntilFinished: Long) {}
  override fun onFinish() {
    if (textOverlay.keyboardShown) {
      textOverlay.keyboardShown = true
      val imm = (textOverlay.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
      imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
  }
}
