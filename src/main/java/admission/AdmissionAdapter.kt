/*
 * Turns a list of RegistrationData into RecyclerView rows, with an optional footer row after the
 * last item. getItemCount decides whether the footer exists, getItemViewType maps each position to
 * an AdmissionViewType code, and onCreateViewHolder turns that code back into an item or footer
 * holder. onBindViewHolder fills an ItemViewHolder with the header for the row's customer, the
 * questionnaire buttons and the date toggle. It fills an ActionViewHolder with fixed strings. Both
 * holders receive the shared listener; the footer holder also gets the HtmlTextHost for its
 * message text.
 */
package admission

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ViewVisibility
import app.analytics.setImage
import app.context.util.imageByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.context.util.spToPx
import app.helpers.getStore
import app.lineup.Customer
import app.ui.zenvator.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import app.databinding.PriceCardBindingImpl as AdmissionRegistrationActionBinding
import app.databinding.AdmissionRegistrationBinding2 as AdmissionRegistrationItemBinding
import com.solbevia.zenvator.model.Colors
import app.util.inflateBinding

/**
 * Open so it can be subclassed. Items are read by position and never changed here, so the footer
 * always sits at index items.size when it is shown.
 */
open class AdmissionAdapter(
    private val items: List<RegistrationData>,
    private val footerThreshold: Int,
    private val listener: AdmissionRegistrationListener,
    private val actionHandler: HtmlTextHost
) : RecyclerView.Adapter<AdmissionRegistrationViewHolder>() {

    /**
     * typeCode is the int that RecyclerView passes between getItemViewType and onCreateViewHolder;
     * the two codes must stay distinct.
     */
    enum class AdmissionViewType(val typeCode: Int) {
        ITEM(0),
        FOOTER(1)
    }

    /**
     * Any position at or past items.size is the footer. With 3 items, positions 0 to 2 are ITEM
     * and position 3 is FOOTER.
     */
    private fun getViewTypeFor(position: Int): AdmissionViewType {
        if (position < items.size) return AdmissionViewType.ITEM
        return AdmissionViewType.FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdmissionRegistrationViewHolder {
        // Colors comes from the store state on the parent's context and stays null when no store
        // or state is found; both layouts receive the same value.
        val colors: Colors? = parent.context.getStore()?.state?.colors
        // first throws if no code matches, so it relies on viewType coming from getItemViewType.
        val admissionType = AdmissionViewType.values().first { it.typeCode == viewType }
        return when (admissionType) {
            AdmissionViewType.ITEM -> {
                val binding: AdmissionRegistrationItemBinding =
                    parent.inflateBinding(R.layout.admission_registration_item)
                binding.colors = colors
                // Applies the colors binding at once rather than on the next frame, so the holder
                // starts with the right colors.
                binding.executePendingBindings()
                AdmissionRegistrationViewHolder.ItemViewHolder(binding.root, listener)
            }
            AdmissionViewType.FOOTER -> {
                val binding: AdmissionRegistrationActionBinding =
                    parent.inflateBinding(R.layout.admission_registration_action)
                binding.colors = colors
                binding.executePendingBindings()
                AdmissionRegistrationViewHolder.ActionViewHolder(binding.root, listener, actionHandler)
            }
        }
    }

    override fun onBindViewHolder(holder: AdmissionRegistrationViewHolder, position: Int) {
        if (holder is AdmissionRegistrationViewHolder.ItemViewHolder) {
            val item = items[position]
            // Attaches the row's data to its root view so it can be read back from the view.
            holder.rootView.tag = item
            val context = holder.rootView.context
            when (val customer = item.customer) {
                Customer.DefaultCustomer -> {
                    // 本人
                    ViewVisibility.show(holder.headerContainer)
                    holder.headerImage.setImage(context.imageByName("user_avatar_0"))
                    holder.headerSubtitle.setTextOrHide(context.stringByName("admission_user"))
                    holder.headerTitle.setTextOrHide(item.headerTitle)
                }
                is Customer.CompanionCustomer -> {
                    ViewVisibility.show(holder.headerContainer)
                    // number is shifted by one, so companion 0 gets "user_avatar_1" and the
                    // subtitle formatted with 1, leaving avatar 0 to the default customer.
                    val indexForAvatar = customer.number + 1
                    holder.headerImage.setImage(context.imageByName("user_avatar_$indexForAvatar"))
                    val subtitle = String.format(context.stringByName("admission_companion_format").orEmpty(), indexForAvatar)
                    holder.headerSubtitle.setTextOrHide(subtitle)
                    holder.headerTitle.setTextOrHide(item.headerTitle)
                }
                is Customer.TicketCustomer -> {
                    // Reduces the ticket id to an avatar suffix: ticket 7 gives 7 % 4 = 3, so
                    // "ticket_avatar_3" is loaded.
                    val indexForAvatar = customer.ticket.ticketId % 4
                    ViewVisibility.show(holder.headerContainer)
                    holder.headerImage.setImage(context.imageByName("ticket_avatar_$indexForAvatar"))
                    val ticket = customer.ticket
                    // Missing parts are dropped before joining. With only a title and a category,
                    // the result is "title, category".
                    val subtitle =
                        listOf(
                            ticket.type.title,
                            ticket.type.subtitle,
                            ticket.type.category?.title,
                            ticket.agency?.let {
                                // The agency part becomes null when the format string is missing,
                                // so it is filtered out instead of formatting an empty pattern.
                                String.format(context.stringByName("ticket_registration_from_agency") ?: return@let null, it)
                            }
                        ).filterNotNull().joinToString(", ")
                    holder.headerSubtitle.setTextOrHide(subtitle)
                    holder.headerTitle.setTextOrHide(ticket.name)
                }
            }
            run {
                // コンテンツ表示セット
                val dateDescription = context.stringByName("admission_date_description")
                holder.dateDescription.setTextOrHide(dateDescription)

                // The container is cleared before the null check, so a recycled row keeps no old
                // buttons even when this item has no questionnaires under the null key.
                holder.normalContainer.removeAllViews()
                (item.questionnaires[null] ?: return@run)
                    .forEachIndexed { index, questionnaireId ->
                        if (index != 0) holder.addSpacer(holder.normalContainer)
                        // A questionnaire with no recorded status is shown as NOT_REGISTERED.
                        val status = item.statuses[questionnaireId] ?: RegistrationStatus.NOT_REGISTERED
                        holder.addQuestionnaireButton(holder.normalContainer, status, questionnaireId)
                    }
            }

            if (item.dates.isEmpty()) ViewVisibility.hide(holder.dateContainer)
            else ViewVisibility.show(holder.dateContainer)
            // The toggle is hidden for zero or one date, while the date container still shows when
            // there is exactly one.
            if (item.dates.size <= 1) ViewVisibility.hide(holder.datesToggle)
            else ViewVisibility.show(holder.datesToggle)

            // Holders are recycled, so the previous item's buttons and checked state are removed
            // before this item's dates are added.
            holder.datesToggle.removeAllViews()
            holder.datesToggle.clearChecked()

            item.dates.forEach {
                val button = MaterialButton(holder.rootView.context, null, R.attr.actionBarButtonStyle)
                // The button id is the date id, which is what lets check(selectedId) below select
                // the matching button.
                button.id = it.id
                button.text = it.title
                // Text shrinks from 13sp down to 10sp in 1px steps. The sizes are converted to
                // pixels first because the unit passed is COMPLEX_UNIT_PX.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    button,
                    context.spToPx(10f).toInt(),
                    context.spToPx(13f).toInt(),
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
                button.insetTop = 0
                button.insetBottom = 0
                // Zero width with weight 1 gives every date button an equal share of the toggle's
                // width.
                button.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                button.minHeight = 0
                button.minimumHeight = 0
                holder.datesToggle.addView(button)
            }
            // Removing before adding keeps a recycled holder from being registered twice on the
            // same toggle.
            holder.datesToggle.listeners.remove(holder)
            holder.datesToggle.listeners.add(holder)
            holder.completionButton.text = context.stringByName("admission_completion_button")
            holder.completionButton.setOnClickListener(holder)
            // With no selected date nothing is checked, so the completion button is updated with
            // null directly. Otherwise check runs after the holder is registered, so any
            // notification it sends reaches this holder.
            val selectedId = item.selectedDate?.id
            if (selectedId == null) {
                holder.updateCompletionButton(null)
            } else {
                holder.datesToggle.check(selectedId)
            }
        } else if (holder is AdmissionRegistrationViewHolder.ActionViewHolder) {
            val context = holder.rootView.context
            holder.actionTitle.setTextOrHide(context.stringByName("admission_companion_title"))
            holder.simpleHtmlable.setHtmlText(holder.actionMessage, context.stringByName("admission_companion_message"))
            holder.actionButton.setTextOrHide(context.stringByName("admission_companion_add"))
            holder.actionButton.setOnClickListener(holder)
        }
    }

    override fun getItemViewType(position: Int): Int = getViewTypeFor(position).typeCode

    override fun getItemCount(): Int {
        // The footer appears only while the list is at or under the threshold. With a threshold of
        // 3, 3 items give 4 rows and 4 items give 4 rows with no footer.
        val footerCount = if (items.size <= footerThreshold) 1 else 0
        return items.size + footerCount
    }
}
