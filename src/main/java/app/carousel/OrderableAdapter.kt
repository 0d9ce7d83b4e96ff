/*
 * Renders the ListItem rows built by MerchOrderableDialog. getItemViewType maps each row class to
 * an ItemType. onCreateViewHolder inflates a data-bound layout for that type, with the store's
 * colors and, for cells, its strings. onBindViewHolder then fills the holder from the row. Spacer
 * and section holders carry DividerSkipDecoration.NoDividerMarker. Cell holders tag their button
 * with the orderable and pass clicks to the listener given at construction. The item list is fixed
 * when the adapter is created.
 */
package app.carousel

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.gone
import app.analytics.show as visible
import app.util.inflateBinding as bindingInflate
import app.context.util.color
import app.context.util.colorByName
import app.context.util.setTextOrHide
import app.databinding.ActionButtonsBinding3
import app.databinding.BaseSecondaryBackgroundBinding
import app.databinding.VariationAbstractBinding
import app.context.util.store
import app.store2.AppState
import app.theme.loadImage
import app.ui.zenvator.DividerSkipDecoration
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.MerchOrderable
import com.solbevia.zenvator.model.ReservationOrderableAvailability

class OrderableAdapter(
  private val items: List<ListItem>,
  private val listener: OrderableClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The view-type integers must stay distinct. fromViewType uses first, so an unknown integer
   * throws NoSuchElementException.
   */
  private enum class ItemType(val viewType: Int) {
    SPACE(0),
    VARIATION_SECTION(1),
    CELL(2);

    companion object {
      fun fromViewType(viewType: Int): ItemType = values().first { it.viewType == viewType }
    }
  }

  override fun getItemCount(): Int = items.size

  /**
   * The when is exhaustive over the sealed ListItem, so a new row class forces a new case here.
   */
  override fun getItemViewType(position: Int): Int =
    when (items[position]) {
      is ListItem.SpaceItem -> ItemType.SPACE
      is ListItem.VariationSection -> ItemType.VARIATION_SECTION
      is ListItem.Cell -> ItemType.CELL
    }.viewType

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Every holder made in onCreateViewHolder is an OrderableViewHolder, so this cast holds. It
    // also lets the when below cover the three subclasses.
    holder as OrderableViewHolder
    val item = items[position]
    // The holder type and the item type are checked separately; a mismatched pair binds nothing.
    when (holder) {
      is SpaceViewHolder -> {
        // no bindings
      }
      is VariationSectionViewHolder -> {
        if (item is ListItem.VariationSection) {
          val variation = item.variation
          val thumbnail: Image? = variation.thumbnail
          // Visibility is set both ways because holders are recycled. Without the visible call, an
          // image hidden for one variation would stay hidden for the next.
          if (thumbnail == null) {
            holder.image.gone()
          } else {
            holder.image.visible()
            holder.image.loadImage(thumbnail)
          }
          holder.title.setTextOrHide(variation.title)
          holder.subtitle.setTextOrHide(variation.subtitle)
        }
      }
      is CellViewHolder -> {
        if (item is ListItem.Cell) {
          val context = holder.root.context
          val availability = item.orderable.availability

          // A null availability gives a null label and the tertiary text color.
          val availabilityLabel = availability?.getLabel(context)
          holder.availability.setTextOrHide(availabilityLabel)

          val availabilityTextColor =
            availability?.getColor(context) ?: context.color(R.color.textColorTertiary)
          holder.availability.setTextColor(availabilityTextColor)

          holder.title.setTextOrHide(item.title)
          holder.subtitle.setTextOrHide(item.subtitle)

          // action button
          val actionButton = holder.button
          // Only UNAVAILABLE gets muted button colors; every other value, null included, gets
          // primary colors. Each color is looked up by theme name first, with the resource color
          // as fallback. The click listener is attached for every availability.
          when (availability) {
            ReservationOrderableAvailability.UNAVAILABLE -> {
              val backgroundTint = context.colorByName("windowBackgroundTint")
                ?: context.color(R.color.windowBackgroundTint)
              actionButton.backgroundTintList = ColorStateList.valueOf(backgroundTint)

              val textColor = context.colorByName("textColorTertiary")
                ?: context.color(R.color.textColorTertiary)
              actionButton.setTextColor(textColor)
            }

            else -> {
              val backgroundTint = context.colorByName("colorPrimary")
                ?: context.color(R.color.colorPrimary)
              actionButton.backgroundTintList = ColorStateList.valueOf(backgroundTint)

              val textColor = context.colorByName("textColorPrimary")
                ?: context.color(R.color.textColorPrimary)
              actionButton.setTextColor(textColor)
            }
          }

          // The tag is reset on every bind, so after recycling the holder's single listener
          // reports the orderable now shown.
          actionButton.tag = item.orderable
          actionButton.setOnClickListener(holder)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // With no store or no AppState, colors and strings bind as null.
    val store = parent.context.store
    val type = ItemType.fromViewType(viewType)
    val state = store?.state as AppState?
    return when (type) {
      ItemType.SPACE -> {
        val binding = parent.bindingInflate<BaseSecondaryBackgroundBinding>(R.layout.merch_orderable_space)
        binding.colors = state?.colors
        // Applies the bound colors and strings at once, before the holder is returned.
        binding.executePendingBindings()
        SpaceViewHolder(binding.root)
      }
      ItemType.VARIATION_SECTION -> {
        val binding = parent.bindingInflate<VariationAbstractBinding>(R.layout.merch_orderable_variation_section)
        binding.colors = state?.colors
        binding.executePendingBindings()
        VariationSectionViewHolder(binding.root)
      }
      ItemType.CELL -> {
        val binding = parent.bindingInflate<ActionButtonsBinding3>(R.layout.merch_orderable_cell)
        binding.colors = state?.colors
        binding.strings = state?.strings
        binding.executePendingBindings()
        CellViewHolder(binding.root, listener)
      }
    }
  }

  /**
   * Sealed so the holder when in onBindViewHolder covers all holder kinds.
   */
  private sealed class OrderableViewHolder(val root: View) : RecyclerView.ViewHolder(root)

  private class SpaceViewHolder(view: View) : OrderableViewHolder(view), DividerSkipDecoration.NoDividerMarker

  private class VariationSectionViewHolder(val view: View) : OrderableViewHolder(view),
    DividerSkipDecoration.NoDividerMarker {

    val image: ImageView = view.findViewById(R.id.merch_orderable_variation_section_image)
    val title: TextView = view.findViewById(R.id.merch_orderable_variation_section_title)
    val subtitle: TextView = view.findViewById(R.id.merch_orderable_variation_section_subtitle)
  }

  private class CellViewHolder(view: View, val listener: OrderableClickListener) :
    OrderableViewHolder(view), View.OnClickListener {

    val button: MaterialButton = view.findViewById(R.id.merch_orderable_cell_button)
    val availability: TextView = view.findViewById(R.id.merch_orderable_cell_availability)
    val title: TextView = view.findViewById(R.id.merch_orderable_cell_title)
    val subtitle: TextView = view.findViewById(R.id.merch_orderable_cell_subtitle)

    override fun onClick(v: View?) {
      // A tag that is not a MerchOrderable, such as an unbound button, is ignored.
      val orderable = v?.tag as? MerchOrderable ?: return
      listener.onOrderableClick(orderable)
    }
  }

}
