/*
 * Full-screen text editing panel that inflates the add-text layout, places one EditTextView in a
 * square container and attaches click listeners to four toolbar icons. Colour and size adapters
 * push each pick straight into that EditTextView. currentTool decides which icon updateToolIcons
 * highlights, and keyboardShown is shared with ToolClickListener and KeyboardDelayTimer.
 * getEditTextView returns the edited view by detaching it, and only when it holds text.
 */
package app.textedit

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import apps.maxx.multimedia.photovideomaker.R
import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication
import app.adapters.ColorAdapter
import app.adapters.SizeAdapter
import app.editor.ClickRouter
import app.editor.ToolbarClickListener
import app.enums.EnumOrdinals
import app.model.TextAttrData
import app.util.ScreenUtil
import java.io.BufferedReader
import java.io.InputStreamReader

class TextOverlayView(context: Context?, editText1: EditTextView?) : LinearLayout(context) {
  
  /**
   * Set true by ToolClickListener's keyboard action and cleared by hideKeyboard;
   * KeyboardDelayTimer toggles the keyboard only while it is true.
   */
  var keyboardShown = false
  @JvmField
  val colorSelector = ColorAdapter { color ->
    editText?.let {
      // Skipping an unchanged colour avoids a redundant update when the current colour is picked
      // again; textColor and the paint colour are kept in step.
      if (it.textColor != color) {
        it.textColor = color
        it.paint.color = color
        it.updateText()
      }
    }
  }
  
  val sizeSelector = SizeAdapter { size -> editText?.applySize(size) }
  
  @JvmField
  var editText: EditTextView? = null
  
  var hasEditText = false
  var textAttrData: TextAttrData? = null
  @JvmField
  var currentTool = 2
  
  init {
    if (editText1 != null) {
      editText = editText1
      hasEditText = true
      textAttrData = editText1.getTextAttrData()
    }

    setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    View.inflate(context, R.layout.layout_add_text, this)
    
    var line: String? = ""
    val allColors: MutableList<String> = ArrayList()
    val colors = VideoMakerApplication.getInstance().resources.openRawResource(R.raw.color_list2)
    val reader = BufferedReader(InputStreamReader(colors))
    try {
      // Each line, trimmed, becomes one colour entry, so a blank line adds an empty string;
      // reading stops at the end of the stream.
      while (reader.readLine().also { line = it } != null) allColors.add(line!!.trim())
    } catch (e: Exception) {
      // Colors read before the failure are kept
    } finally {
      reader.close()
    }
    colorSelector.setItems(allColors)
    
    findViewById<ImageView>(R.id.icKeyboard).setOnClickListener(
      ToolClickListener(
        this,
        0
      )
    )
    findViewById<ImageView>(R.id.icColor).setOnClickListener(
      ToolbarClickListener(
        this,
        1
      )
    )
    findViewById<ImageView>(R.id.icFonts).setOnClickListener(
      FontClickListener(
        this,
        0
      )
    )
    findViewById<ImageView>(R.id.icStyle).setOnClickListener(
      ClickRouter(
        this,
        2
      )
    )
    // Must run before the container's addView below, so editText is never null when it is added.
    if (this.editText == null) {
      val editText = EditTextView(this.context)
      editText.id = View.generateViewId()
      this.editText = editText
    }
    
    // Side of the square text area in pixels: for example, a width of 1080 times a ratio of 0.5
    // gives 540, and toInt drops any fraction.
    val s = ScreenUtil.getWidth(this.context) * ScreenUtil.getRatio()
    
    findViewById<LinearLayout>(R.id.textContainer).layoutParams.apply {
      width = s.toInt()
      height = s.toInt()
    }
    findViewById<LinearLayout>(R.id.textContainer).addView(this.editText)
    updateToolIcons()
  }
  
  fun hideKeyboard() {
    keyboardShown = false
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
  }
  
  fun showToolView(toolView: View) {
    findViewById<LinearLayout>(R.id.toolsDetails).removeAllViews()
    findViewById<LinearLayout>(R.id.toolsDetails).addView(toolView)
    val animatorSet = AnimatorSet()
    // The new panel fades from half to full opacity while sliding up 64 pixels into place over 250
    // ms.
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(toolView, "alpha", 0.5f, 1.0f),
      ObjectAnimator.ofFloat(toolView, "translationY", 64f, 0f)
    )
    animatorSet.duration = 250
    animatorSet.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
    animatorSet.start()
  }
  
  fun updateToolIcons() {
    // Every icon is reset to its default image first, so at most the one matching currentTool
    // shows as active; an ordinal outside 1 to 4 leaves all of them at default.
    findViewById<ImageView>(R.id.icKeyboard).setImageResource(R.drawable.ic_keyboard_default)
    findViewById<ImageView>(R.id.icFonts).setImageResource(R.drawable.ic_font_default)
    findViewById<ImageView>(R.id.icColor).setImageResource(R.drawable.ic_color_default)
    findViewById<ImageView>(R.id.icStyle).setImageResource(R.drawable.ic_font_style_default)
    when (EnumOrdinals.ordinal(currentTool)) {
      1 -> findViewById<ImageView>(R.id.icKeyboard).setImageResource(R.drawable.ic_keyboard_active)
      2 -> findViewById<ImageView>(R.id.icFonts).setImageResource(R.drawable.ic_font_active)
      3 -> findViewById<ImageView>(R.id.icColor).setImageResource(R.drawable.ic_color_active)
      4 -> findViewById<ImageView>(R.id.icStyle).setImageResource(R.drawable.ic_font_style_active)
    }
  }
  
  fun getEditTextView(): EditTextView? {
    // init assigns editText in both branches, so this throws only if it is set to null afterwards.
    val edit = editText!!
    return if (edit.getMainText().length > 0) {
      // Detached so the returned view has no parent and can be added elsewhere; with empty text
      // the view stays in place and null follows a toast.
      findViewById<LinearLayout>(R.id.textContainer).removeView(editText)
      editText
    } else {
      Toast.makeText(context, context.getString(R.string.type_your_text), Toast.LENGTH_LONG).show()
      null
    }
  }
}
