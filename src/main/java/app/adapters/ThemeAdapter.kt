/*
 * Shows themes as cards. The none theme gets a fixed icon, while the others get a Glide thumbnail,
 * plus a download badge and a dimming overlay when no cached video exists. Selection is tracked by
 * file name in selectedName and compared on every bind. Clicks go to ThemeClickListener with this
 * adapter and the theme.
 */
package app.adapters

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import apps.maxx.multimedia.photovideomaker.R
import app.editor.BaseAdapter
import app.editor.RatingViewHolder
import app.data.Theme
import app.storage.StorageConfig
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import java.io.File

class ThemeAdapter : BaseAdapter<Any>() {
    /**
     * When true, the dimming overlay stays hidden even for themes not yet cached; the download
     * icon is not affected.
     */
    var hideBackground: Boolean = false
    var onThemeSelected: ((Theme) -> Unit)? = null

    /**
     * Compared with each theme's fileName during binding, not with its displayed name, so it must
     * hold a file name to highlight a card.
     */
    var selectedName:String = "None"

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_theme_in_home
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RatingViewHolder).itemView.apply {
            this as MaterialCardView
            val theme = (items[position] as Theme)
            val themeName = findViewById<TextView>(R.id.themeName)
            themeName.text = theme.name
            // A link equal to none marks the no-theme entry, which never shows the badge or the
            // overlay.
            if (theme.link == "none") {
                this.findViewById<ImageView>(R.id.themeIcon).setImageResource(R.drawable.ic_none)
                this.findViewById<ImageView>(R.id.iconDownload).visibility =
                    View.GONE
                this.findViewById<View>(R.id.bgAlpha).visibility = View.GONE
            } else {
                Glide.with(context).load(Uri.parse(theme.thumb))
                    .into(
                    this.findViewById<ImageView>(R.id.themeIcon)
                )

                // A theme counts as downloaded when cacheDir/fileName.mp4 exists; for example,
                // file name beach checks cacheDir/beach.mp4.
                if (File(StorageConfig.cacheDir + "/" + theme.fileName + ".mp4").exists()
                ) {
                    this.findViewById<ImageView>(R.id.iconDownload).visibility =
                        View.GONE
                    this.findViewById<View>(R.id.bgAlpha).visibility =
                        View.GONE
                } else {
                    this.findViewById<ImageView>(R.id.iconDownload).visibility =
                        View.VISIBLE
                    if (!hideBackground) {
                        this.findViewById<View>(R.id.bgAlpha).visibility =
                            View.VISIBLE
                    } else {
                        this.findViewById<View>(R.id.bgAlpha).visibility =
                            View.GONE
                    }
                }
            }

            this.strokeColor = if (selectedName == theme.fileName) {
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            } else {
                ContextCompat.getColor(context, R.color.white)
            }

            this.setOnClickListener(ThemeClickListener(this@ThemeAdapter, theme, 1))

        }
    }


}
