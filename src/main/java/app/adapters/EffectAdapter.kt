/*
 * Backs a RecyclerView in one of two modes fixed by the constructor used. Mode 0 lists every
 * EffectType as a selectable card with an asset preview. Mode 1 shows stickers whose items are
 * strings holding drawable resource ids. The mode picks both the item layout and the branch taken
 * in bindItem. Click listeners receive this adapter with the bound item, and selectEffect moves
 * the highlight between effect items.
 */
package app.adapters

import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import apps.maxx.multimedia.photovideomaker.R
import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication
import app.editor.BaseAdapter
import app.editor.RatingViewHolder
import app.effect.EffectType
import app.model.EffectItem
import app.selection.SelectableEffect
import app.textedit.StickerSelectHandler
import com.google.android.material.card.MaterialCardView
import java.io.InputStream

class EffectAdapter : BaseAdapter<Any> {
    /**
     * Set only by the sticker constructor; the effect constructor leaves it null.
     */
    @JvmField var callback: Function<*>? = null
    val mode: Int

    constructor() : super() {
        mode = 0
        // Builds one EffectItem per EffectType in declaration order, then wraps each one; only the
        // NONE entry starts selected, so it is the first highlighted choice.
        val listEffect = ArrayList<EffectItem>()
        for (type in EffectType.values()) {
            listEffect.add(EffectItem(type))
        }
        for (ef in listEffect) {
            val `object` = SelectableEffect(ef)
            if (ef.effectType == EffectType.NONE) {
                `object`.isSelect = true
            }
            items.add(`object`)
        }
        notifyDataSetChanged()
    }

    /**
     * Sticker mode adds no items here, so the list starts empty.
     */
    constructor(listener: StickerSelectHandler) : super() {
        mode = 1
        callback = listener
    }

    override fun getItemLayout(viewType: Int): Int {
        return when (mode) {
            0 -> R.layout.item_gs_transition_list
            else -> R.layout.item_sticker_list
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> bindItem(holder as RatingViewHolder,position)
            else -> bindItem(holder as RatingViewHolder,position)
        }
    }

    fun bindItem(holder:RatingViewHolder,position:Int) {
        when (mode) {
            0 -> {
                val `object` = items[position] as SelectableEffect
                holder.itemView.apply {
                    this as MaterialCardView
                    this.findViewById<TextView>(R.id.transitionNameLabel).text =
                        `object`.name
                    // The stroke colour marks selection: primary for the selected effect, white
                    // for all others.
                    this.strokeColor = if (`object`.isSelect) ContextCompat.getColor(context, R.color.colorPrimary) else ContextCompat.getColor(
                        context,
                        R.color.white
                    )

                    this.setOnClickListener(EffectClickListener(this@EffectAdapter,`object`,position))

                    val imagePreview = this.findViewById<ImageView>(R.id.imagePreview)
                    // The asset path comes from the effect type's string form, e.g.
                    // effect-preview/NONE.jpg when the type prints as NONE; assets.open throws if
                    // that asset is absent, and use closes the stream after decoding.
                    val file = "effect-preview/" + `object`.gsEffectData.effectType + ".jpg"
                    val an: InputStream = VideoMakerApplication.getContext().assets.open(file)
                    val bm = an.use { BitmapFactory.decodeStream(it) }
                    imagePreview.setImageBitmap(bm)
                }
            }
            else -> {
                val obj = items[position] as String
                with(holder.itemView){
                    // The string item is parsed with toInt, so a non-numeric item throws
                    // NumberFormatException.
                    this.findViewById<ImageView>(R.id.previewSticker)
                        .setImageResource(obj.toInt())
                    this.setOnClickListener(DialogClickListener(0, this@EffectAdapter, obj))
                }
            }
        }
    }

    fun selectEffect(effectType: EffectType) {
        // Clears every flag first, then marks the first item whose type matches; the list is
        // redrawn only on a match, so an unknown type clears the flags without a refresh.
        for (ob in items) {
            (ob as SelectableEffect).isSelect = false
        }
        for (ob in items) {
            if ((ob as SelectableEffect).gsEffectData.effectType == effectType) {
                ob.isSelect = true
                notifyDataSetChanged()
                return
            }
        }
    }


}
