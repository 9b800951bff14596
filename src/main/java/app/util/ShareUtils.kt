/*
 * Sends a video file through ACTION_SEND aimed at one app by package name, and shows a toast if
 * that app is not installed. toPercent rounds a float to the nearest int.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import apps.maxx.multimedia.photovideomaker.R
import java.io.File
import kotlin.math.roundToInt

/**
 * Sharing a made video to one app, by its package name, through the app's file provider.
 */
object ShareUtils {
    @JvmStatic
    fun shareToApp(activity: Activity, path: String, packageName: String) {
        // The authority must match a FileProvider declared as the app's package plus ".provider",
        // and the path must lie in one of its configured folders, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "video/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setPackage(packageName)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, activity.getString(R.string.app_not_installed), Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun toPercent(value: Float): Int = value.roundToInt()
}
