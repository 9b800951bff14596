package model

import android.view.View

/**
 * One clip in the joiner's list: its path, whether its row is selected, and an id unique in the
 * running app (selectById matches it).
 */
data class VideoItem @JvmOverloads constructor(
    val path: String,
    var select: Boolean = false,
    val id: Int = View.generateViewId()
)
