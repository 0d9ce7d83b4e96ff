/*
 * Holds the view holders for the rows of a pass RecyclerView. Each subclass looks up its child
 * views once, when it is created. The clickable holders read the PassListItem stored as a view's
 * tag and pass it to the shared PassListener, so binding code must set those tags before any
 * click. TicketHolder is the only holder that does not implement NoDividerMarker.
 */
package app.pass

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.Ticket
import app.pass.ui.AbstractPassView
import app.pass.ui.BasePassView
import app.ticket.view.TicketClickListener
import app.ticket.view.TicketItemBase
import app.ui.zenvator.DividerSkipDecoration.NoDividerMarker
import app.ui.zenvator.HtmlTextHost

sealed class PassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The compose-based pass view is itself the row's root view, so there are no child lookups.
     */
    class HeaderComposeHolder(val composable: BasePassView) : PassViewHolder(composable), NoDividerMarker
    class ComposeCardHolder(val composable: AbstractPassView) : PassViewHolder(composable), NoDividerMarker
    class TicketHolder(
        val ticketView: TicketItemBase,
        val listener: PassListener
    ) : PassViewHolder(ticketView), TicketClickListener {
        override fun onTicketClick(view: TicketItemBase, ticket: Ticket) {
            // The item is read from the holder's own ticketView tag, not from the view argument.
            // If the tag is not a TicketItem, the click is ignored.
            val item = ticketView.getTag() as? PassListItem.TicketItem ?: return
            listener.onTicketClicked(item.ticket, item.pass)
        }
    }

    class SpotButtonHolder(val root: View,
        val listener: PassListener
    ) : PassViewHolder(root), View.OnClickListener, NoDividerMarker {
        val spotButton = root.findViewById<MaterialButton>(R.id.pass_spot_button)
        /**
         * Reads the tag of the clicked view, so the tag must be set on the same view that has this
         * holder as its click listener. Any other tag, or a null view, is ignored.
         */
        override fun onClick(v: View?) {
            val item = v?.getTag() as? PassListItem.OpenSpot ?: return
            listener.onSpotClicked(item)
        }
    }
    /**
     * Only caches the header's child views. Filling them in, including the area and block labels,
     * is left to the binding code.
     */
    class SpaceHeaderHolder(val root: View) : PassViewHolder(root), NoDividerMarker {
        val title = root.findViewById<TextView>(R.id.pass_header_for_space_title)
        val icon = root.findViewById<ImageView>(R.id.pass_header_for_space_icon)
        val areaName = root.findViewById<TextView>(R.id.pass_header_for_space_area_name)
        val areaLabel = root.findViewById<TextView>(R.id.pass_header_for_space_area_label)
        val block = root.findViewById<TextView>(R.id.pass_header_for_space_block)
        val space = root.findViewById<TextView>(R.id.pass_header_for_space_space)
    }
    class ActionButtonHolder(val root: View, val listener: PassListener) :
        PassViewHolder(root), View.OnClickListener, NoDividerMarker {
        val actionButton = root.findViewById<MaterialButton>(R.id.pass_action_button)
        override fun onClick(v: View?) {
            // Same pattern as the spot button. Only a PrimaryAction tag on the clicked view
            // reaches the listener.
            val item = v?.getTag() as? PassListItem.PrimaryAction ?: return
            listener.onActionClicked(item)
        }
    }

    class MessageHolder(
        val root: View,
        val listener: PassListener,
        val htmlable: HtmlTextHost
    ) : PassViewHolder(root), NoDividerMarker {
        /**
         * The container and the text view are looked up here, and the message content is applied
         * by whoever binds this holder.
         */
        val container = root.findViewById<LinearLayout>(R.id.pass_message_container)
        val messageText = root.findViewById<TextView>(R.id.pass_message_text)

    }

    class ImageHolder(view: View, val listener: PassListener) :
        PassViewHolder(view), View.OnClickListener, NoDividerMarker {
        val layout = view.findViewById<FrameLayout>(R.id.pass_image_container)
        val image = view.findViewById<ImageView>(R.id.pass_image_img)
        val zoomButton = view.findViewById<MaterialButton>(R.id.pass_image_zoom_button)

        override fun onClick(v: View?) {
            // The zoom request carries the ViewImage taken from the clicked view's tag, so that
            // view must have been tagged with it at bind time.
            val item = (v?.getTag() as? PassListItem.ViewImage) ?: return
            listener.onImageZoomClicked(item)
        }
    }

    /**
     * Has no child lookups or click handling, and only fills a position with its given view.
     */
    class EmptyViewHolder(view: View) : PassViewHolder(view), NoDividerMarker
}
