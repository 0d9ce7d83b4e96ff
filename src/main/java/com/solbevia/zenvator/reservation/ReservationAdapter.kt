/*
 * A RecyclerView adapter that shows a fixed list of reservation items as seven kinds of row.
 * getItemViewType turns each item subclass into a ViewType id. onCreateViewHolder looks that id up
 * again, inflates the matching layout and builds the holder; data-bound layouts also get the
 * colors from the app store's AppState. onBindViewHolder then fills a holder only when the item's
 * subclass matches the holder's kind. For clickable rows it sets the holder as the view's click
 * listener and puts the shown object in the view's tag.
 */
package com.solbevia.zenvator.reservation

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ViewVisibility
import app.analytics.setImage
import app.context.util.colorByName
import app.context.util.imageByName
import app.context.util.store
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.ButtonTextBinding
import app.databinding.ReservationsCategoryBinding as CategoryBinding
import app.databinding.ColoredRowBinding
import app.databinding.ReservationsInfoBinding as InfoBinding
import app.databinding.ThemedBinding
import app.store2.AppState
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import com.galtatro.R
/* import eh.s_2 */
import reservation.PassAdapter
import reservation.ReservationAction
import reservation.ReservationItem
import reservation.ReservationListener
import reservation.ReservationViewHolder

/**
 * spanCount is passed only to pass carousel holders, and listener goes to every holder except
 * category and spacer rows. When textLinker is null, no task message can be turned into text, so
 * task messages stay hidden.
 */
class ReservationAdapter(
    private val items: List<ReservationItem>,
    private val spanCount: Int,
    private val listener: ReservationListener,
    private val textLinker: HtmlTextLoader?,
    private val urlClickListener: LinkClickMovementMethod.OnLinkClickListener
) : RecyclerView.Adapter<ReservationViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The returned id must equal some ViewType.typeId, because onCreateViewHolder finds the type
     * with first, which throws NoSuchElementException if nothing matches.
     */
    override fun getItemViewType(position: Int): Int {
        return ViewType.getId(items[position])
    }

    /**
     * Each branch binds only when the item's subclass matches the holder's. getItemViewType and
     * onCreateViewHolder pair them one to one, so the inner checks mainly serve as smart casts to
     * reach the item's fields.
     */
    override fun onBindViewHolder(holder: ReservationViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ReservationViewHolder.CategoryViewHolder -> {
                if (item is ReservationItem.CategoryItem) {
                    // The divider is hidden only on the row at position 0, so a category heading
                    // at the top of the list has no line above it. Every later category shows one.
                    if (position == 0) {
                        ViewVisibility.hide(holder.divider)
                    } else {
                        ViewVisibility.show(holder.divider)
                    }
                    holder.title.text = item.category.title
                    holder.subtitle.setTextOrHide(item.category.subtitle)
                }
            }
            is ReservationViewHolder.ReservationCardViewHolder -> {
                if (item is ReservationItem.ReservationCardItem) {
                    val context = holder.cardView.context
                    holder.titleView.setTextOrHide(item.reservation.buttonLabel(context))
                    // The subtitle text is given only while acceptance is open. When it is closed,
                    // null is passed, so setTextOrHide has nothing to show.
                    holder.subtitleView.setTextOrHide(
                        if (item.reservation.isAcceptanceOpen())
                            context.stringByName("reservation_disclosure_available")
                        else null
                    )
                    // Open reservations get primary colors, a fully opaque icon and a click
                    // listener. Closed ones get quaternary colors, an icon alpha taken from that
                    // color and no listener. Both paths set every property, so a recycled holder
                    // keeps nothing from the reservation it showed before.
                    if (item.reservation.isAcceptanceOpen()) {
                        // colorByName can return null. The fallback 0 is the color int for fully
                        // transparent black.
                        holder.cardBackground.setBackgroundColor(context.colorByName("colorPrimary") ?: 0)
                        holder.titleView.setTextColor(context.colorByName("textColorPrimary") ?: 0)
                        holder.subtitleView.setTextColor(context.colorByName("textColorPrimary") ?: 0)
                        ImageViewCompat.setImageTintList(holder.imageView, ColorStateList.valueOf(
                            context.colorByName("textColorPrimary") ?: 0
                        ))
                        holder.imageView.alpha = 1.0f
                        holder.background.setOnClickListener(holder)
                        ViewVisibility.show(holder.subtitleView)
                    } else {
                        holder.cardBackground.setBackgroundColor(holder.cardView.context.colorByName("secondaryGroupedBackground") ?: 0)
                        holder.titleView.setTextColor(context.colorByName("textColorQuarternary") ?: 0)
                        holder.subtitleView.setTextColor(context.colorByName("textColorQuarternary") ?: 0)
                        val color = context.colorByName("textColorQuarternary") ?: 0
                        ImageViewCompat.setImageTintList(holder.imageView, ColorStateList.valueOf(color))
                        // The icon's opacity follows the quaternary color's own alpha channel. For
                        // example, an alpha of 128 gives 128 / 255, about 0.5.
                        holder.imageView.alpha = Color.alpha(color) / 255f
                        // The listener is cleared so that a holder last bound to an open
                        // reservation stops reacting to clicks.
                        holder.background.setOnClickListener(null)
                        ViewVisibility.hide(holder.subtitleView)
                    }
                    // The tag is set in both states and holds the reservation itself, not the list
                    // item.
                    holder.background.tag = item.reservation
                }
            }
            is ReservationViewHolder.PassCarouselViewHolder -> {
                if (item is ReservationItem.PassCarouselItem) {
                    holder.recyclerView.setHasFixedSize(true)
                    holder.recyclerView.layoutManager = holder.layoutManager
                    // A new PassAdapter is built for the current item on every bind, while the
                    // layout manager is reused from the holder.
                    holder.recyclerView.adapter = PassAdapter(item, holder.listener)
                }
            }
            is ReservationViewHolder.SpacePassViewHolder -> {
                if (item is ReservationItem.SpacePassItem) {
                    val context = holder.passView.context
                    // Only the first pass in the list is shown. If the list is empty, nothing in
                    // the holder is bound, including its tag and click listener.
                    val areaPass = item.pass.passes.firstOrNull()
                    if (areaPass != null) {
                        holder.background.tag = item.pass
                        holder.background.setOnClickListener(holder)
                        holder.titleView.setTextOrHide(context.stringByName("pass_space_title"))
                        holder.subtitleView.setTextOrHide(context.stringByName("pass_space_subtitle"))
                        holder.areaNameView.setTextOrHide(areaPass.subtitle)
                        holder.areaLabelView.setTextOrHide(context.stringByName("pass_space_area"))
                        // The drawable name is built from the icon value; for example, icon "7"
                        // gives "area_icon_7". If there is no icon or no drawable with that name,
                        // the icon view is hidden.
                        val areaIcon = areaPass.icon?.let { context.imageByName("area_icon_$it") }
                        if (areaIcon != null) {
                            ViewVisibility.show(holder.iconView)
                            holder.iconView.setImage(areaIcon)
                        } else {
                            ViewVisibility.hide(holder.iconView)
                        }
                        // The block label comes before the area title with no separator. A missing
                        // label becomes an empty string, so only the title shows.
                        holder.blockView.setTextOrHide("${context.stringByName("pass_space_block") ?: ""}${areaPass.title}")
                        holder.spaceView.setTextOrHide(areaPass.referenceNumber)
                        holder.buttonTitleView.setTextOrHide(context.stringByName("reservation_display_pass"))
                    }
                }
            }
            is ReservationViewHolder.TaskViewHolder -> {
                if (item is ReservationItem.TaskItem) {
                    val textLoader = textLinker
                    // A MakeReservation task takes its title, description and button label from
                    // its reservation. An Action task uses its own title, message and buttonTitle.
                    holder.titleView.setTextOrHide(
                        when (val task = item.task) {
                            is ReservationAction.MakeReservation -> {
                                task.reservation.title
                            }
                            is ReservationAction.Action -> task.title
                        }
                    )
                    // spanned is null when the task has no message or when textLinker is null. In
                    // both cases the message view is hidden.
                    val spanned = (when (val task = item.task) {
                        is ReservationAction.MakeReservation -> {
                            task.reservation.description
                        }
                        is ReservationAction.Action -> task.message
                    })?.let {
                        textLoader?.toSpanned(it)
                    }
                    if (spanned != null) {
                        holder.messageView.text = spanned
                        ViewVisibility.show(holder.messageView)
                    } else {
                        ViewVisibility.hide(holder.messageView)
                    }
                    // A new link movement method is set on every bind, so links in the message
                    // report to urlClickListener.
                    holder.messageView.setMovementMethod(LinkClickMovementMethod(urlClickListener))
                    holder.button.setTextOrHide(
                        when (val task = item.task) {
                            is ReservationAction.MakeReservation -> {
                                task.reservation.buttonLabel(holder.taskView.context)
                            }
                            is ReservationAction.Action -> task.buttonTitle
                        }
                    )
                    holder.button.setOnClickListener(holder)
                    // The button's tag holds the whole task, either a MakeReservation or an
                    // Action.
                    holder.button.tag = item.task
                }
            }
            is ReservationViewHolder.InfoViewHolder -> {
                if (item is ReservationItem.InfoItem) {
                    // Whether the divider shows depends only on the item's needDivider flag, not
                    // on the row's position.
                    if (item.needDivider) {
                        ViewVisibility.show(holder.divider)
                    } else {
                        ViewVisibility.hide(holder.divider)
                    }
                    holder.titleView.text = item.information.title
                    // The tag holds the whole InfoItem, while reservation cards store only their
                    // reservation.
                    holder.background.tag = item
                    holder.background.setOnClickListener(holder)
                }
            }
            is ReservationViewHolder.EmptyViewHolder -> {
                // NOP
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationViewHolder {
        // colors is null when the context has no store or its state is null. A non-null state of
        // another type makes the cast throw ClassCastException.
        val colors = (parent.context.store?.state as AppState?)?.colors
        return ViewType.values().first { viewType == it.typeId }.run {
            when (this) {
                ViewType.CATEGORY -> DataBindingUtil.inflate<CategoryBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.reservations_category,
                    parent,
                    false
                ).apply {
                    setColors(colors)
                    executePendingBindings()
                }.root.run {
                    ReservationViewHolder.CategoryViewHolder(this)
                }
                ViewType.RESERVATION -> DataBindingUtil.inflate<ColoredRowBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.reservations_reservation,
                    parent,
                    false
                ).apply {
                    setColors(colors)
                    executePendingBindings()
                }.root.run {
                    ReservationViewHolder.ReservationCardViewHolder(this, listener)
                }
                // The pass carousel and space pass layouts are inflated without data binding, so
                // they receive no colors here.
                ViewType.PASS -> LayoutInflater.from(parent.context).inflate(
                    R.layout.reservations_pass_carousel,
                    parent,
                    false
                ).run {
                    ReservationViewHolder.PassCarouselViewHolder(this, spanCount, listener)
                }
                ViewType.SPACE_PASS -> LayoutInflater.from(parent.context).inflate(
                    R.layout.reservations_space_pass,
                    parent,
                    false
                ).run {
                    ReservationViewHolder.SpacePassViewHolder(this, listener)
                }
                ViewType.TASK -> DataBindingUtil.inflate<ButtonTextBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.reservations_task,
                    parent,
                    false
                ).apply {
                    setColors(colors)
                    executePendingBindings()
                }.root.run {
                    ReservationViewHolder.TaskViewHolder(this, listener)
                }
                ViewType.INFO -> DataBindingUtil.inflate<InfoBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.reservations_info,
                    parent,
                    false
                ).apply {
                    setColors(colors)
                    executePendingBindings()
                }.root.run {
                    ReservationViewHolder.InfoViewHolder(this, listener)
                }
                // The spacer row only gets colors. Its EmptyViewHolder is never filled in
                // onBindViewHolder.
                ViewType.SPACE -> DataBindingUtil.inflate<ThemedBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.reservations_space,
                    parent,
                    false
                ).apply {
                    setColors(colors)
                    executePendingBindings()
                }.root.run {
                    ReservationViewHolder.EmptyViewHolder(this)
                }
            }
        }
    }

    /**
     * The typeId values are the view type ints that RecyclerView sees, so each one must stay
     * unique.
     */
    enum class ViewType(val typeId: Int) {
        CATEGORY(0),
        RESERVATION(1),
        PASS(2),
        SPACE_PASS(3),
        TASK(4),
        INFO(5),
        SPACE(6);

        companion object {
            /**
             * This when is used as an expression with no else branch. The compiler therefore
             * requires every ReservationItem subclass to be listed, and a new subclass will not
             * compile until it has a view type here.
             */
            @JvmStatic
            fun getId(item: ReservationItem): Int = when (item) {
                is ReservationItem.CategoryItem -> CATEGORY.typeId
                is ReservationItem.ReservationCardItem -> RESERVATION.typeId
                is ReservationItem.PassCarouselItem -> PASS.typeId
                is ReservationItem.SpacePassItem -> SPACE_PASS.typeId
                is ReservationItem.TaskItem -> TASK.typeId
                is ReservationItem.InfoItem -> INFO.typeId
                is ReservationItem.EmptyItem -> SPACE.typeId
            }
        }
    }
}
