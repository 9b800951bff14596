/*
 * Lists every GsTransitionData value as a selectable transition card with a preview image read
 * from the app's assets. Taps go to ActionClickListener together with this adapter.
 * selectTransition moves the highlight by id and redraws the whole list.
 */
package app.adapters

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import apps.maxx.multimedia.photovideomaker.R
import app.editor.BaseAdapter
import app.editor.RatingViewHolder
import app.selection.SelectableTransition
import app.transition.GsTransition
import app.transition.type.GsTransitionData
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

class TransitionAdapter(@JvmField val onItemClick: (transition: SelectableTransition) -> Unit) :
    BaseAdapter<Any>() {

    init {
        // One entry per GsTransitionData value, each mapped through GsTransition.of before wrapping.
        val transitions = GsTransitionData.values().map {
            GsTransition.of(it)
        }
        // Clearing first leaves exactly one entry per transition value, whatever items held
        // before.
        items.clear()
        notifyDataSetChanged()
        items.addAll(transitions.map {
            SelectableTransition(it)
        })
        notifyDataSetChanged()
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_gs_transition_list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RatingViewHolder).itemView.apply {
            val item = items[position] as SelectableTransition
            this as MaterialCardView
            this.findViewById<TextView>(R.id.transitionNameLabel).text =
                item.gsTransition.name
            this.strokeColor = if (item.selected) ContextCompat.getColor(
                context,
                R.color.colorPrimary
            ) else ContextCompat.getColor(context, R.color.white)
            this.setOnClickListener(ActionClickListener(0, this@TransitionAdapter, item))
            Glide.with(context)
                .load(
                    Uri.parse("file:///android_asset/transition-preview/${item.gsTransition.name}.jpg")
                )
                .into(
                    findViewById<ImageView>(R.id.imagePreview)
                )
        }
    }

    fun selectTransition(gsTransition: GsTransition) {
        // Every item's flag is rewritten, so the old selection is cleared in the same pass; an id
        // that matches no item leaves nothing selected, and every item sharing the id is selected.
        for (ob in items) {
            (ob as SelectableTransition).selected =
                ob.gsTransition.id == gsTransition.id
        }
        notifyDataSetChanged()
    }


}
