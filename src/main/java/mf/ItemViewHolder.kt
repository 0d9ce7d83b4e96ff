/*
 * Holds the row views for the ticket-transfer list under one sealed parent with two holders.
 * InvitationViewHolder caches its four views and passes a clicked view's tagged TransferMethod to
 * the TicketItemListener. HtmlViewHolder caches a description view, keeps an HtmlTextHost and
 * carries the no-divider marker.
 */
package mf

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtatro.R
import com.solbevia.zenvator.ticket_transfer.TransferMethod

import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost

internal sealed class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {

  internal class InvitationViewHolder(val view: View, private val listener: TicketItemListener) : ItemViewHolder(view), View.OnClickListener {
    val background: View = view.findViewById(R.id.party_invitation_item_background)
    val title: TextView = view.findViewById(R.id.party_invitation_item_title)
    val detail: TextView = view.findViewById(R.id.party_invitation_item_detail)
    val icon: ImageView = view.findViewById(R.id.party_invitation_item_icon)

    override fun onClick(view: View?) {
      (view?.tag as? TransferMethod)?.apply {
        listener.onItemSelected(this)
      }
    }
  }

  internal class HtmlViewHolder(val view: View, val simpleHtmlable: HtmlTextHost) : ItemViewHolder(view), DividerSkipDecoration.NoDividerMarker {
    val description: TextView = view.findViewById(R.id.party_detail_header_description)
  }
}
