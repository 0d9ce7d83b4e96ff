/*
 * Shows pickup dates as list rows in a RecyclerView, each with a title, subtitle, availability
 * label and a select button. Binding styles the button from the date's availability and from the
 * listener's isDateSelected answer. A tap passes the bound date back through the listener's
 * onDateClicked. The date travels from bind to click as the button's tag, with the view holder
 * itself acting as the click listener. Colors come from named theme colors, falling back to
 * bundled color resources.
 */
package pickup

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.PickupDate
import com.solbevia.zenvator.model.ReservationOrderableAvailability
import app.databinding.PickupDateCellBinding
import app.util.inflateBinding
import app.context.util.store
import app.context.util.color
import app.context.util.colorByName
import app.context.util.stringByName
import app.context.util.setTextOrHide

class PickupDateAdapter(private val pickupDates: List<PickupDate>, private val listener: PickupDateListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only one cell type exists, so getItemViewType always returns 0 and onCreateViewHolder always
     * finds a match.
     */
    enum class CellType(val viewType: Int) {
        CELL(0)
    }

    sealed class PickupDateViewHolder(val cellView: View) : RecyclerView.ViewHolder(cellView) {
        class PickupDateCellHolder(cellView: View, val listener: PickupDateListener) : PickupDateViewHolder(cellView), View.OnClickListener {
            val titleView: TextView = cellView.findViewById(R.id.pickup_date_cell_title)
            val subtitleView: TextView = cellView.findViewById(R.id.pickup_date_cell_subtitle)
            val availabilityView: TextView = cellView.findViewById(R.id.pickup_date_cell_availability)
            val button: MaterialButton = cellView.findViewById(R.id.pickup_date_cell_button)
            /**
             * Reads the date from the tag that binding set on the tapped button; a view with no
             * tag, or with a tag of another type, is ignored.
             */
            override fun onClick(v: View?) {
                (v?.tag as? PickupDate)?.let {
                    listener.onDateClicked(it)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return CellType.CELL.viewType
    }

    override fun getItemCount(): Int {
        return pickupDates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PickupDateViewHolder
        val pickupDate = pickupDates[position]
        when (viewHolder) {
            is PickupDateViewHolder.PickupDateCellHolder -> {
                val context = viewHolder.cellView.context
                // Each color is looked up by its theme name first, and the bundled resource is
                // used only when that lookup yields null.
                val textColorTertiary = context.colorByName("textColorTertiary")
                        ?: context.color(R.color.textColorTertiary)
                val windowBackgroundTint = context.colorByName("windowBackgroundTint")
                        ?: context.color(R.color.windowBackgroundTint)
                val colorAlert = context.colorByName("colorAlert")
                        ?: context.color(R.color.colorAlert)
                val textColorPrimary = context.colorByName("textColorPrimary")
                        ?: context.color(R.color.textColorPrimary)
                val colorPrimary = context.colorByName("colorPrimary")
                        ?: context.color(R.color.colorPrimary)
                viewHolder.titleView.setTextOrHide(pickupDate.title)
                viewHolder.subtitleView.setTextOrHide(pickupDate.subtitle)
                // A date with no availability passes a null label to setTextOrHide, and its text
                // color falls back to the tertiary resource color.
                viewHolder.availabilityView.setTextOrHide(
                        pickupDate.availability?.getLabel(context))
                viewHolder.availabilityView.setTextColor(pickupDate.availability?.getColor(context)
                        ?: context.color(R.color.textColorTertiary))
                // The tag and listener are reset on every bind because holders are recycled; a
                // stale tag would report the previously bound date.
                viewHolder.button.tag = pickupDate
                viewHolder.button.setOnClickListener(viewHolder)
                // Branch order matters: an unavailable date always gets the muted select style,
                // even if the listener reports it as selected, so only available dates can show
                // unselect in alert colors.
                when {
                    pickupDate.availability == ReservationOrderableAvailability.UNAVAILABLE -> {
                        viewHolder.button.text = viewHolder.cellView.context.stringByName("select")
                        viewHolder.button.setTextColor(textColorTertiary)
                        viewHolder.button.iconTint = ColorStateList.valueOf(textColorTertiary)
                        viewHolder.button.backgroundTintList = ColorStateList.valueOf(windowBackgroundTint)
                    }
                    viewHolder.listener.isDateSelected(pickupDate) -> {
                        viewHolder.button.text = viewHolder.cellView.context.stringByName("unselect")
                        viewHolder.button.setTextColor(colorAlert)
                        viewHolder.button.iconTint = ColorStateList.valueOf(colorAlert)
                        viewHolder.button.backgroundTintList = ColorStateList.valueOf(windowBackgroundTint)
                    }
                    else -> {
                        viewHolder.button.text = viewHolder.cellView.context.stringByName("select")
                        viewHolder.button.setTextColor(textColorPrimary)
                        viewHolder.button.iconTint = ColorStateList.valueOf(textColorPrimary)
                        viewHolder.button.backgroundTintList = ColorStateList.valueOf(colorPrimary)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bindingStore = parent.context.store
        // Maps the view type back to its enum; first throws if no CellType matches, which cannot
        // happen while getItemViewType returns only CELL's value.
        val cellType = CellType.values().first { it -> it.viewType == viewType }
        return when (cellType) {
            CellType.CELL -> {
                val binding: PickupDateCellBinding = parent.inflateBinding(R.layout.pickup_date_cell)
                // The theme colors are bound once when the holder is created, not on each bind,
                // and executePendingBindings applies them immediately rather than on the next
                // frame.
                binding.colors = bindingStore?.state?.colors
                binding.executePendingBindings()
                PickupDateViewHolder.PickupDateCellHolder(binding.root, listener)
            }
        }
    }
}
