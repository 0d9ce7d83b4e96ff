/*
 * Shows the pass bundles of one carousel item as cards, one card per bundle, in a RecyclerView.
 * onCreateViewHolder inflates the card with the store's colors, and onBindViewHolder fills it from
 * the bundle's first pass and sets the card width from the screen width. Each holder is its own
 * click listener. Binding stores the bundle in the background view's tag, and onClick reads it
 * back from there to pass to the ReservationListener.
 */
package reservation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.inflateBinding

import com.galtatro.R
import com.solbevia.zenvator.model.PassBundle

import app.databinding.CardBinding

import app.context.util.store

import app.analytics.hide
import app.analytics.setImage
import app.analytics.show

import app.context.util.imageByName
import app.context.util.screenWidthDp
import app.context.util.stringByName
import app.context.util.dpToPx as resolveDimension
import app.context.util.setTextOrHide

open class PassAdapter(
    val source: ReservationItem.PassCarouselItem,
    private val listener: ReservationListener
): RecyclerView.Adapter<PassAdapter.PassViewHolder>() {
    override fun getItemCount(): Int {
        return source.passBundles.size
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder {
        // The store can be absent, in which case setColors receives null.
        val store = parent.context.store
        val binding = parent.inflateBinding<CardBinding>(R.layout.reservations_pass).apply {
            setColors(store?.state?.colors)
        }
        val holder = PassViewHolder(binding.root, listener)
        return holder
    }
    
    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        val bundle = source.passBundles[position]
        // Only the first pass supplies the card's text, and a bundle with no passes returns before
        // any view is set.
        val pass = bundle.passes.firstOrNull() ?: return
        holder.apply {
            // The tag is how onClick later finds which bundle was tapped.
            background.tag = bundle
            background.setOnClickListener(this)
            title.setTextOrHide(pass.title)
            subtitle.setTextOrHide(pass.subtitle)
            val context = view.context
            // A non-empty subtitle takes the place of the time line; otherwise the time text comes
            // from a string resource named after the pass type.
            if (pass.subtitle.isNullOrEmpty().not()) {
                time.hide()
            } else {
                time.show()
                val timeTextResName = "pass_time_" + pass.passType.lowercaseName()
                time.setTextOrHide(context.stringByName(timeTextResName))
            }
            // With several passes, a count tag is formatted from the pass count, and the number
            // line gets three full-width spaces as its text.
            if (bundle.passes.size > 1) {
                numberTag.setTextOrHide(
                    context.stringByName("pass_count_tag_format")?.format(bundle.passes.size) ?: ""
                )
                number.text = "　　　"
            } else {
                numberTag.hide()
                val defaultNumberTextResName = "pass_ref_number_" + pass.passType.lowercaseName()
                val numberText = context.stringByName(defaultNumberTextResName)
                // With no label resource, the raw reference number is shown. With both a label and
                // a number, the text is the label, a space, then the number. With only a label,
                // the label alone is shown.
                number.text = when {
                    numberText == null -> pass.referenceNumber
                    pass.referenceNumber != null -> "$numberText ${pass.referenceNumber}"
                    else -> numberText
                }
            }
            
            val map = pass.icon
            if (!map.isNullOrEmpty()) {
                iconImageView.show()
                // The drawable is looked up by the name "map_icon_" plus the pass's icon value.
                val iconMapDrawableResId = context.imageByName("map_icon_$map")
                iconImageView.setImage(iconMapDrawableResId)
            } else {
                iconImageView.hide()
            }
            
            // Divide the available width into one to three columns
            val f10 = 24
            // Example: an 800dp screen gives 776, and 776/360 truncates to 2 columns of 388dp
            // each. A 360dp screen gives 0, so max(1, 0) makes one 336dp column. Three columns
            // start at 1104dp.
            val referencePx = view.context.screenWidthDp() - f10.toFloat()
            val insetsCombo = 360.0f
            val i = (referencePx / insetsCombo).toInt()
            val insetsCombo2 = 3
            val insetsCombo3 = Math.min(insetsCombo2, i)
            val f = referencePx / Math.max(1, insetsCombo3)
            // The per-column dp value is converted to pixels for the layout params.
            val width = view.context.resolveDimension(f)
            
            // The container's layout params are replaced, so it has this fixed width and wraps its
            // content in height.
            container.layoutParams = ViewGroup.LayoutParams(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
    
    class PassViewHolder(
        val view: View,
        private val listener: ReservationListener
    ): RecyclerView.ViewHolder(view), View.OnClickListener {
        val container: View = view.findViewById(R.id.reservations_pass_container)
        val background: View = view.findViewById(R.id.reservations_pass_background)
        val iconImageView: ImageView = view.findViewById(R.id.reservations_pass_icon)
        val time: TextView = view.findViewById(R.id.reservations_pass_time)
        val title: TextView = view.findViewById(R.id.reservations_pass_title)
        val subtitle: TextView = view.findViewById(R.id.reservations_pass_subtitle)
        val number: TextView = view.findViewById(R.id.reservations_pass_number)
        val numberTag: TextView = view.findViewById(R.id.reservations_pass_tag)
        
        /**
         * A tap on a view whose tag is not a PassBundle does nothing.
         */
        override fun onClick(v: View?) {
            val bundle = v?.tag as? PassBundle ?: return
            listener.onPassClicked(bundle)
        }
        
    }
}
