/*
 * Shows a list of ticket transfer options as a header row of HTML text followed by one row per
 * transfer method. getItemViewType picks HEADER for a LinkItem and ITEM for an Item, and
 * onCreateViewHolder turns that number back into a ViewType to inflate the matching layout and
 * holder. onBindViewHolder then fills a holder only when its kind matches the item's kind, which
 * that mapping makes true for every position. Colors and strings come from the app component
 * holder's state, and when that holder is null the bindings get null.
 */
package com.solbevia.zenvator.ticket_transfer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import app.databinding.IconTextBinding
import app.databinding.TextColorsBinding
import app.util.inflateBinding as bind
import java.util.Locale
import mf.ItemViewHolder
import mf.TicketItemListener
import mf.TicketTransferItem
import app.context.util.getAppComponentHolder
import app.context.util.drawableByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.ui.zenvator.HtmlTextHost

internal class TicketTransferAdapter(
  private val items: List<TicketTransferItem>,
  private val listener: TicketItemListener,
  private val presenter: HtmlTextHost
) : RecyclerView.Adapter<ItemViewHolder>() {

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    val item = items[position]
    when (holder) {
      is ItemViewHolder.HtmlViewHolder -> if (item is TicketTransferItem.LinkItem) holder.apply {
        // The header text is fetched by resource name and handed to the holder's own setHtmlText,
        // with the description view as the target.
        simpleHtmlable.setHtmlText(description, itemView.context.stringByName("ticket_transfer_description"))
      }
      is ItemViewHolder.InvitationViewHolder -> if (item is TicketTransferItem.Item) holder.apply {
        // The holder itself is the click listener, and the tag stores this row's method on the
        // clicked view.
        background.setOnClickListener(this)
        background.tag = item.method
        // The method name is lowercased with Locale.ROOT so the resource key does not change with
        // the device language; EMAIL gives ticket_transfer_method_email here and
        // ticket_transfer_method_email_detail on the next line.
        title.setTextOrHide(itemView.context.stringByName("ticket_transfer_method_${item.method.name.lowercase(Locale.ROOT)}"))
        detail.setTextOrHide(itemView.context.stringByName("ticket_transfer_method_${item.method.name.lowercase(Locale.ROOT)}_detail"))
        icon.setImageDrawable(itemView.context.drawableByName(item.method.name.lowercase(Locale.ROOT)))
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val store = parent.context.getAppComponentHolder()
    return when (ViewType.from(viewType)) {
      ViewType.ITEM -> {
        val binding = parent.bind<IconTextBinding>(R.layout.party_invitation_item)
        binding.setColors(store?.state?.colors)
        binding.setStrings(store?.state?.strings)
        binding.executePendingBindings()
        ItemViewHolder.InvitationViewHolder(binding.root, listener)
      }
      ViewType.HEADER -> {
        val binding = parent.bind<TextColorsBinding>(R.layout.party_detail_header)
        binding.setColors(store?.state?.colors)
        binding.executePendingBindings()
        ItemViewHolder.HtmlViewHolder(binding.root, presenter)
      }
    }
  }

  enum class ViewType(val viewType: Int) {
    HEADER(0),
    ITEM(1);

    companion object {
      /**
       * first throws NoSuchElementException for a number that neither HEADER nor ITEM uses.
       */
      fun from(viewType: Int): ViewType = values().first { it.viewType == viewType }
    }
  }

  override fun getItemViewType(position: Int): Int {
    // This when is used as a value, so it must be exhaustive, and a new TicketTransferItem subtype
    // will not compile until it is mapped here.
    return when (items[position]) {
      is TicketTransferItem.LinkItem -> ViewType.HEADER.viewType
      is TicketTransferItem.Item -> ViewType.ITEM.viewType
    }
  }
}
