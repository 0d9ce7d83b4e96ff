/*
 * Holds the row views for each ReservationItem kind. Each holder looks up its child views once at
 * construction, so binding code only fills them in. The clickable holders read the model back from
 * a view tag and pass it to the ReservationListener. This relies on binding code setting that tag
 * and registering the holder as the view's click listener. The carousel holder sets up its nested
 * RecyclerView from the orientation it is given.
 */
package reservation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.dpToPx
import app.ui.zenvator.GridPaddingDecoration
import app.ui.zenvator.SpacingItemDecoration
import com.galtatro.R
import com.solbevia.zenvator.model.PassBundle
import com.solbevia.zenvator.model.Reservation

/**
 * Sealed, so a when over the holder types can be exhaustive.
 */
sealed class ReservationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  class ReservationCardViewHolder(
    val cardView: View,
    private val listener: ReservationListener
  ) : ReservationViewHolder(cardView), View.OnClickListener {
    val cardBackground: View
    val titleView: TextView
    val subtitleView: TextView
    val imageView: ImageView
    val background: View

    /**
     * Each id must exist in the card layout, because a null lookup fails these non-null
     * properties.
     */
    init {
      cardBackground = cardView.findViewById(R.id.reservations_reservation_card_bg)
      titleView = cardView.findViewById(R.id.reservations_reservation_title)
      subtitleView = cardView.findViewById(R.id.reservations_reservation_subtitle)
      imageView = cardView.findViewById(R.id.reservations_reservation_image)
      background = cardView.findViewById(R.id.reservations_reservation_background)
    }

    /**
     * A tag that is missing or is not a Reservation makes the click do nothing.
     */
    override fun onClick(v: View?) {
      (v?.tag as? Reservation)?.let {
        listener.onReservationClicked(it)
      }
    }
  }

  class TaskViewHolder(
    val taskView: View,
    private val listener: ReservationListener
  ) : ReservationViewHolder(taskView), View.OnClickListener {
    /**
     * Only a ReservationAction tag reaches onTaskClicked; any other tag is ignored.
     */
    override fun onClick(v: View?) {
      (v?.tag as? ReservationAction)?.let {
        listener.onTaskClicked(it)
      }
    }

    val titleView: TextView = taskView.findViewById(R.id.reservations_task_title)
    val messageView: TextView = taskView.findViewById(R.id.reservations_task_message)
    val button: AppCompatButton = taskView.findViewById(R.id.reservations_task_button)
  }

  class InfoViewHolder(
    view: View,
    private val listener: ReservationListener
  ) : ReservationViewHolder(view), View.OnClickListener {
    /**
     * The tag is read from background, not from the clicked view, and must hold the whole
     * InfoItem; only its information is passed on.
     */
    override fun onClick(v: View?) {
      (background.tag as? ReservationItem.InfoItem)?.let {
        listener.onInformationClicked(it.information)
      }
    }

    val background: View = view.findViewById(R.id.reservations_info_background)
    val titleView: TextView = view.findViewById(R.id.reservations_info_title)
    val divider: View = view.findViewById(R.id.reservations_info_divider)
  }

  /**
   * orientation is a RecyclerView orientation constant, chosen once for the lifetime of this
   * holder.
   */
  class PassCarouselViewHolder(
    view: View,
    orientation: Int,
    val listener: ReservationListener
  ) : ReservationViewHolder(view) {
    /**
     * Built here but never set on recyclerView in this class, so binding code has to attach it.
     */
    val layoutManager: RecyclerView.LayoutManager =
      LinearLayoutManager(itemView.context, orientation, false)

    var recyclerView: RecyclerView = view.findViewById(R.id.reservation_pass_carousel_recycler_view)

    init {
      val context = itemView.context
      // Decorations are added once in init, so rebinding the holder never stacks them. Horizontal
      // carousels get a GridPaddingDecoration built from 0dp and 12dp in pixels and 1. Vertical
      // carousels get a zero-spacing decoration and 12dp padding on the left and right.
      if (orientation == RecyclerView.HORIZONTAL) {
        recyclerView.addItemDecoration(
          GridPaddingDecoration(context.dpToPx(0.0f).toInt(), context.dpToPx(12.0f).toInt(), 1)
        )
      } else {
        val passSpacingDecoration = SpacingItemDecoration(itemView.context.dpToPx(0.0f).toInt())
        recyclerView.addItemDecoration(passSpacingDecoration)
        recyclerView.setPadding(context.dpToPx(12.0f).toInt(), 0, context.dpToPx(12.0f).toInt(), 0)
      }
    }
  }

  class SpacePassViewHolder(
    val passView: View,
    private val listener: ReservationListener
  ) : ReservationViewHolder(passView), View.OnClickListener {
    /**
     * Only a PassBundle tag reaches onPassClicked.
     */
    override fun onClick(v: View?) {
      (v?.tag as? PassBundle)?.let {
        listener.onPassClicked(it)
      }
    }

    var background: View = passView.findViewById(R.id.reservations_space_pass_background)
    val titleView: TextView = passView.findViewById(R.id.reservations_space_pass_title)
    val subtitleView: TextView = passView.findViewById(R.id.reservations_space_pass_subtitle)
    val iconView: ImageView = passView.findViewById(R.id.reservations_space_pass_icon)
    val areaNameView: TextView = passView.findViewById(R.id.reservations_space_pass_area_name)
    val areaLabelView: TextView = passView.findViewById(R.id.reservations_space_pass_area_label)
    val blockView: TextView = passView.findViewById(R.id.reservations_space_pass_block)
    val spaceView: TextView = passView.findViewById(R.id.reservations_space_pass_space)
    val buttonTitleView: TextView = passView.findViewById(R.id.reservations_space_pass_button_title)
  }

  /**
   * Category rows take no clicks, so no listener is passed in.
   */
  class CategoryViewHolder(view: View) : ReservationViewHolder(view) {
    val divider: View = view.findViewById(R.id.reservations_category_divider)
    val title: TextView = view.findViewById(R.id.reservations_category_title)
    var subtitle: TextView = view.findViewById(R.id.reservations_category_subtitle)
  }

  /**
   * Holds no child view references, because empty rows bind no data.
   */
  class EmptyViewHolder(view: View) : ReservationViewHolder(view)
}
