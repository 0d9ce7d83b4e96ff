/*
 * Feeds a RecyclerView with the rows of a pass screen. Each PassListItem in items picks a ViewType
 * code in getItemViewType. onCreateViewHolder turns that code back into a ViewType and builds the
 * matching view and PassViewHolder, and onBindViewHolder fills the holder from passBundle. Most
 * row content comes from the first pass in the bundle: items decides which rows appear and in what
 * order, and the bundle decides what they show. Both are public vars, so the RecyclerView must be
 * notified after either is replaced. Theme colors and strings are looked up by name, with compiled
 * resources or transparent as fallbacks.
 */
package app.pass

import app.analytics.hide
import app.analytics.setImage
import app.analytics.show
import app.util.inflateBinding
import app.context.util.dpToPx
import app.context.util.color
import app.context.util.colorByName
import app.context.util.imageByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.PassHeaderForSpaceBinding
import app.databinding.PassImageBinding
import app.databinding.PassMessageBinding
import app.pass.ui.PassHeaderView
import app.pass.ui.TimePassView
import app.context.util.AppStore
import app.context.util.store
import app.theme.applyRoundBackground
import app.ticket.view.SimpleTicketView
import app.ticket.view.TicketAccessory
import app.ui.zenvator.HtmlTextHost
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.PassBundle
import com.solbevia.zenvator.model.PassStatus
import com.solbevia.zenvator.model.PassType
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The state the rows are themed from, as the adapter reads it. */
private val AppStore.appState get() = state

/**
 * resourceProvider goes only to MessageHolder, which uses it to render the message. listener goes
 * to the image, message, ticket, action-button and spot-button holders; the header, card and
 * spacer holders get neither.
 */
open class PassListAdapter(
        var passBundle: PassBundle?,
        var items: List<PassListItem>,
        val resourceProvider: HtmlTextHost,
        val listener: PassListener) : RecyclerView.Adapter<PassViewHolder>() {
    /**
     * Each code is both the value getItemViewType returns and the key onCreateViewHolder searches
     * for, so codes must stay distinct. The names do not follow the item names: for example,
     * ShowHelp rows use PASS and ShowTerms rows use SPACE.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        HEADER_FOR_SPACE(1),
        PASS(2),
        IMAGE(3),
        MESSAGE(4),
        SPOT_BUTTON(5),
        ACTION_BUTTON(6),
        TICKET(7),
        SPACE(8);

        companion object
    }

    /**
     * Positions handed to getItemViewType and onBindViewHolder index straight into items, so the
     * count must come from the same list.
     */
    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // This when expression has no else branch, so it compiles only while every PassListItem
        // subtype is listed. Adding a subtype means choosing its ViewType here and handling that
        // type in onCreateViewHolder and onBindViewHolder.
        return when (items[position]) {
            is PassListItem.ShowQrCode -> {
                ViewType.HEADER.code
            }
            is PassListItem.ShowTicketList -> {
                ViewType.HEADER_FOR_SPACE.code
            }
            is PassListItem.ShowHelp -> {
                ViewType.PASS.code
            }
            is PassListItem.ViewImage -> {
                ViewType.IMAGE.code
            }
            is PassListItem.OpenSpot -> {
                ViewType.SPOT_BUTTON.code
            }
            is PassListItem.ShowNotes -> {
                ViewType.MESSAGE.code
            }
            is PassListItem.PrimaryAction -> {
                ViewType.ACTION_BUTTON.code
            }
            is PassListItem.TicketItem -> {
                ViewType.TICKET.code
            }
            is PassListItem.ShowTerms -> {
                ViewType.SPACE.code
            }
        }
    }

    /**
     * All binding sits inside the passBundle check, so with a null bundle nothing is bound and
     * each row keeps whatever it already shows. Each branch first matches the holder class, then
     * the item class; a holder paired with any other item is left untouched.
     */
    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        passBundle?.let { bundle ->
            val item = items[position]
            when (holder) {
                is PassViewHolder.HeaderComposeHolder -> {
                    when (item) {
                        is PassListItem.ShowQrCode -> {
                            // The header composable is handed the whole bundle rather than a
                            // single pass.
                            holder.composable.bind(bundle)
                        }
                        else -> {
                        }
                    }
                }
                is PassViewHolder.SpaceHeaderHolder -> {
                    when (item) {
                        is PassListItem.ShowTicketList -> {
                            val context = holder.root.context
                            // Only the first pass feeds this header; with an empty passes list no
                            // field, icon or label is set.
                            bundle.passes.firstOrNull()?.let { pass ->
                                holder.title.setTextOrHide(context.stringByName("pass_space_subtitle"))
                                holder.areaName.setTextOrHide(pass.subtitle)
                                holder.areaLabel.setTextOrHide(context.stringByName("pass_space_area"))
                                // The image resource name is built from the pass icon, so icon
                                // "north" looks up "area_icon_north". A null icon or a null lookup
                                // result hides the icon view instead of showing an earlier image.
                                val image = pass.icon?.let { icon ->
                                    context.imageByName("area_icon_$icon")
                                }
                                if (image != null) {
                                    holder.icon.show()
                                    holder.icon.setImage(image)
                                } else {
                                    holder.icon.hide()
                                }
                                // The block label is a prefix joined directly to the pass title
                                // with no separator. If the named string is missing, the elvis
                                // turns it into an empty prefix, so only the title remains.
                                holder.block.setTextOrHide("${context.stringByName("pass_space_block") ?: ""}${pass.title}")
                                holder.space.setTextOrHide(pass.referenceNumber)
                            }
                        }
                        else -> {
                        }
                    }
                }
                is PassViewHolder.ComposeCardHolder -> {
                    when (item) {
                        is PassListItem.ShowHelp -> {
                            holder.composable.bind(bundle)
                        }
                        else -> {
                        }
                    }
                }
                is PassViewHolder.ImageHolder -> {
                    when (item) {
                        is PassListItem.ViewImage -> {
                            bundle.passes.firstOrNull()?.let { pass ->
                                pass.image?.let { image ->
                                    holder.image.setImage(image)
                                }
                                // The clicked item travels in the button's tag and the holder
                                // itself is the click listener, so one holder instance can serve
                                // whatever row it is bound to.
                                holder.zoomButton.tag = item
                                holder.zoomButton.setOnClickListener(holder)
                            }
                        }
                        else -> {
                        }
                    }
                }
                is PassViewHolder.MessageHolder -> {
                    when (item) {
                        is PassListItem.ShowNotes -> {
                            // Without a first pass or a message, an empty string is passed to
                            // setHtmlText, so the text is replaced rather than left from an
                            // earlier row.
                            val message = bundle.passes.firstOrNull()?.message ?: ""
                            holder.htmlable.setHtmlText(holder.messageText, message)
                            // SPACE passes center the message. Every other type aligns it to the
                            // top start, including a null type when there is no first pass.
                            if (bundle.firstPassType() == PassType.SPACE) {
                                holder.messageText.gravity = Gravity.CENTER
                            } else {
                                holder.messageText.gravity = Gravity.TOP or Gravity.START
                            }
                            // Types for which isCloakOrSpace is true get a transparent round
                            // background. Others get the named window tint, or transparent when
                            // that name is missing.
                            if (bundle.firstPassType()?.isCloakOrSpace == true) {
                                holder.container.applyRoundBackground(Color.TRANSPARENT)
                            } else {
                                holder.container.applyRoundBackground(
                                        holder.root.context.colorByName("windowBackgroundTint") ?: Color.TRANSPARENT)
                            }
                        }
                        else -> {
                        }
                    }
                }
                is PassViewHolder.TicketHolder -> {
                    when (item) {
                        is PassListItem.TicketItem -> {
                            holder.ticketView.tag = item
                            val labelOrNull = holder.ticketView.context.stringByName("pass_cancel_short")
                            // The item is stored in the view's tag before bind. The short cancel
                            // label falls back to an empty string when the named string is
                            // missing.
                            holder.ticketView.bind(item.ticket, TicketAccessory.DISCLOSURE, labelOrNull ?: "", holder)
                        }
                        else -> {
                        }
                    }
                }
                is PassViewHolder.SpotButtonHolder -> {
                    when (item) {
                        is PassListItem.OpenSpot -> {
                            // This uses the same tag-plus-holder-listener pattern as the zoom
                            // button, with the label taken from a named string.
                            holder.spotButton.tag = item
                            holder.spotButton.setOnClickListener(holder)
                            holder.spotButton.setTextOrHide(holder.root.context.stringByName("pass_space_spot_button"))
                        }
                        else -> {
                        }
                    }
                }
                is PassViewHolder.ActionButtonHolder -> {
                    when (item) {
                        is PassListItem.PrimaryAction -> {
                            val button = holder.actionButton
                            val context = holder.root.context
                            button.tag = item
                            button.setOnClickListener(holder)
                            // The button gets its tag and listener even when there is no first
                            // pass or no status. In that case its text, colors and enabled state
                            // are not touched here.
                            bundle.passes.firstOrNull()?.let { passItem ->
                                passItem.status?.let { passStatus ->
                                    if (bundle.firstPassType()?.isCloakOrSpace == true) {
                                        // For cloak or space passes the status picks the state.
                                        // INIT and USED give a disabled button with tertiary text
                                        // on the window tint, labelled "not ready" or "used".
                                        // AVAILABLE gives an enabled button in primary colors
                                        // labelled "use". Any other status hides the button.
                                        when (passStatus) {
                                            PassStatus.INIT -> {
                                                button.isEnabled = false
                                                button.setTextOrHide(context.stringByName("pass_not_ready"))
                                                // Each color is looked up by theme name first and
                                                // falls back to the compiled resource of the same
                                                // name.
                                                button.setTextColor(context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary))
                                                button.backgroundTintList = ColorStateList.valueOf(context.colorByName("windowBackgroundTint") ?: context.color(R.color.windowBackgroundTint))
                                            }
                                            PassStatus.AVAILABLE -> {
                                                button.isEnabled = true
                                                button.setTextOrHide(context.stringByName("pass_use"))
                                                button.setTextColor(context.colorByName("textColorPrimary") ?: context.color(R.color.textColorPrimary))
                                                button.backgroundTintList = ColorStateList.valueOf(context.colorByName("colorPrimary") ?: context.color(R.color.colorPrimary))
                                            }
                                            PassStatus.USED -> {
                                                button.isEnabled = false
                                                button.setTextOrHide(context.stringByName("pass_used"))
                                                button.setTextColor(context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary))
                                                button.backgroundTintList = ColorStateList.valueOf(context.colorByName("windowBackgroundTint") ?: context.color(R.color.windowBackgroundTint))
                                            }
                                            else -> {
                                                button.hide()
                                            }
                                        }
                                    } else {
                                        // Any other pass type gets an enabled cancel button in the
                                        // alert color on a transparent tint, whatever its non-null
                                        // status.
                                        button.isEnabled = true
                                        button.setTextOrHide(context.stringByName("pass_cancel"))
                                        button.setTextColor(context.colorByName("colorAlert") ?: context.color(R.color.colorAlert))
                                        button.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                                    }
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
                is PassViewHolder.EmptyViewHolder -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder {
        // The store can be null; the data-binding layouts then receive null colors and strings.
        val store = parent.context.store
        // This maps the code back to its enum entry. first throws NoSuchElementException if no
        // entry carries the code.
        return when (ViewType.values().first { it.code == viewType }) {
            ViewType.HEADER -> {
                // Views built in code get explicit full-width, wrap-height params because they are
                // not inflated against the parent.
                val headerView = PassHeaderView(parent.context)
                headerView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                PassViewHolder.HeaderComposeHolder(headerView)
            }
            ViewType.HEADER_FOR_SPACE -> {
                // The cast expects inflateBinding to return this layout's generated binding class;
                // any other class throws ClassCastException.
                val binding = parent.inflateBinding(R.layout.pass_header_for_space) as PassHeaderForSpaceBinding
                binding.colors = store?.appState?.colors
                binding.strings = store?.appState?.strings
                // executePendingBindings applies colors and strings immediately, so the row is
                // themed before its first bind instead of on the next frame.
                binding.executePendingBindings()
                PassViewHolder.SpaceHeaderHolder(binding.root)
            }
            ViewType.PASS -> {
                val timePassViewView = TimePassView(parent.context)
                timePassViewView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                PassViewHolder.ComposeCardHolder(timePassViewView)
            }
            ViewType.IMAGE -> {
                val binding = parent.inflateBinding(R.layout.pass_image) as PassImageBinding
                binding.colors = store?.appState?.colors
                binding.strings = store?.appState?.strings
                binding.executePendingBindings()
                PassViewHolder.ImageHolder(binding.root, listener)
            }
            ViewType.MESSAGE -> {
                val binding = parent.inflateBinding(R.layout.pass_message) as PassMessageBinding
                binding.colors = store?.appState?.colors
                binding.strings = store?.appState?.strings
                binding.executePendingBindings()
                PassViewHolder.MessageHolder(binding.root, listener, resourceProvider)
            }
            ViewType.TICKET -> {
                val singleTicketView = SimpleTicketView(parent.context)
                singleTicketView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        parent.context.dpToPx(64.0f).toInt() // magic number
                )
                PassViewHolder.TicketHolder(singleTicketView, listener)
            }
            ViewType.SPACE -> {
                // This spacer row has nothing to bind. It is 24 dp tall, full width, and painted
                // in the named window background or transparent.
                val space = View(parent.context).apply {
                    setBackgroundColor(parent.context.colorByName("windowBackground") ?: Color.TRANSPARENT)
                    layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            parent.context.dpToPx(24.0f).toInt() // magic number
                    )
                }
                PassViewHolder.EmptyViewHolder(space)
            }
            ViewType.ACTION_BUTTON -> {
                // attachToRoot is false because RecyclerView adds the view itself; passing the
                // parent still lets the layout's own params be built for it.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pass_action_button, parent, false)
                view.setBackgroundColor(parent.context.colorByName("windowBackground") ?: Color.TRANSPARENT)
                PassViewHolder.ActionButtonHolder(view, listener)
            }
            ViewType.SPOT_BUTTON -> {
                // This uses the same inflation as the action button, and its background is the
                // same named window background used by the spacer rows.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pass_spot_button, parent, false)
                view.setBackgroundColor(parent.context.colorByName("windowBackground") ?: Color.TRANSPARENT)
                PassViewHolder.SpotButtonHolder(view, listener)
            }
        }
    }
}
