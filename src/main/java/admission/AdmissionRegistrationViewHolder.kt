/*
 * Defines the two row kinds of the admission registration list and turns their taps into listener
 * calls. ItemViewHolder reads its RegistrationData from the root view's tag, so the tag must be
 * set before any click or toggle arrives; without it every handler returns early. Checking a date
 * in the toggle group does three things: it reports the date, refreshes the completion button from
 * completionStates, and rebuilds that date's questionnaire buttons. Each questionnaire button is
 * tagged with its Questionnaire so onClick can route it back. ActionViewHolder forwards any click
 * to onActionClicked.
 */
package admission

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Questionnaire
import com.solbevia.zenvator.view.ButtonToggleGroup
import com.solbevia.zenvator.view.RoundTextButton

import app.context.util.color
import app.context.util.colorByName
import app.context.util.stringByName
import app.ui.zenvator.HtmlTextHost
import app.context.util.dpToPx

/**
 * Sealed, so ItemViewHolder and ActionViewHolder are the only subclasses that a when over this
 * type must cover.
 */
sealed class AdmissionRegistrationViewHolder(
        view: View
) : RecyclerView.ViewHolder(view) {
    internal class ItemViewHolder(
            val rootView: View,
            private val listener: AdmissionRegistrationListener
    ) : AdmissionRegistrationViewHolder(rootView), View.OnClickListener, ButtonToggleGroup.OnButtonCheckedListener {
        /**
         * Serves both the completion button and the questionnaire buttons, since
         * addQuestionnaireButton registers this holder as their click listener. Any view other
         * than the completion button is handled as a questionnaire button and is ignored unless
         * its tag is a Questionnaire.
         */
        override fun onClick(view: View?) {
            val registrationData = rootView.tag as? RegistrationData ?: return
            when (view?.id) {
                R.id.admission_registration_completion_button -> {
                    // Matches FestivalDate.id against the toggle group's checked button id, so
                    // each date button's view id must equal its date's id; if no date matches,
                    // null is passed on.
                    val date = registrationData.dates.firstOrNull { it.id == datesToggle.checkedButtonId }
                    listener.onRegistrationCompleted(registrationData, date)
                }
                else -> {
                    val questionnaire = view?.tag as? Questionnaire ?: return
                    listener.onQuestionnaireClicked(registrationData, questionnaire)
                }
            }
        }

        val headerContainer: LinearLayout = rootView.findViewById(R.id.admission_registration_item_header)
        val headerImage: ImageView = rootView.findViewById(R.id.admission_registration_item_header_image)
        val headerSubtitle: TextView = rootView.findViewById(R.id.admission_registration_item_header_subtitle)
        val headerTitle: TextView = rootView.findViewById(R.id.admission_registration_item_header_title)
        private val headerDivider: View = rootView.findViewById(R.id.admission_registration_item_divider)
        val normalContainer: LinearLayout = rootView.findViewById(R.id.admission_registration_normal_container)
        val datesToggle: ButtonToggleGroup = rootView.findViewById(R.id.admission_registration_dates_toggle_button)
        val dateContainer: LinearLayout = rootView.findViewById(R.id.admission_registration_date_container)
        val dateDescription: TextView = rootView.findViewById(R.id.admission_registration_date_description)
        val completionButton: MaterialButton = rootView.findViewById(R.id.admission_registration_completion_button)

        /**
         * Checked ids that match no date are ignored, so nothing is reported or rebuilt for them.
         */
        override fun onButtonChecked(group: ButtonToggleGroup, checkedId: Int) {
            val registrationData = rootView.tag as? RegistrationData ?: return
            val date = registrationData.dates.firstOrNull { it.id == checkedId } ?: return
            listener.onDateSelected(registrationData, date)
            // The listener hears of the date first, and only then are the completion button and
            // the questionnaire buttons refreshed for it.
            updateCompletionButton(date)

            // Rebuild the questionnaire buttons for the selected date
            val tag = rootView.tag as? RegistrationData
            if (tag != null) {
                // Clearing first stops buttons from a previously checked date from piling up; a
                // date with no questionnaires entry leaves the container empty.
                dateContainer.removeAllViews()
                // Spacers go only between buttons. For three questionnaires, indexes 1 and 2 each
                // get a spacer before them, giving button, spacer, button, spacer, button.
                tag.questionnaires[date]?.forEachIndexed { i, questionnaire ->
                    if (i != 0) dateContainer.addSpacer()
                    // A questionnaire missing from statuses counts as NOT_REGISTERED.
                    val status = tag.statuses[questionnaire] ?: RegistrationStatus.NOT_REGISTERED
                    dateContainer.addQuestionnaireButton(status, questionnaire)
                }
            }
        }

        /**
         * Builds one full-width, 44 dp tall RoundTextButton whose title, status text and colours
         * are looked up by resource name from the status.
         */
        private fun LinearLayout.addQuestionnaireButton(status: RegistrationStatus, questionnaire: Questionnaire) {
            val c = rootView.context
            val opt = RoundTextButton(c).apply {
                layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        rootView.dpToPx(44.0f).toInt()
                )
            }

            // Uses the questionnaire's own title when stringByName finds nothing named
            // questionnaire_ followed by the type's lowerCaseName.
            val title = c.stringByName("questionnaire_${questionnaire.questionnaireType.lowerCaseName()}") ?: questionnaire.title
            val titleColor = when (status) {
                RegistrationStatus.NOT_REGISTERED -> c.colorByName("textColorQuarternary")
                RegistrationStatus.UNAVAILABLE -> c.colorByName("textColorSecondary")
                RegistrationStatus.REGISTERED -> c.colorByName("textColorSecondary")
            }

            // The string name joins type and status as admission_<type>_<status>. There is no
            // fallback here, so a failed lookup sets the detail text to null.
            val description = c.stringByName("admission_${questionnaire.questionnaireType.lowerCaseName()}_${status.lowercaseName}")
            val descriptionColor = when (status) {
                RegistrationStatus.NOT_REGISTERED -> c.colorByName("textColorQuarternary")
                RegistrationStatus.UNAVAILABLE -> c.colorByName("colorAlert")
                RegistrationStatus.REGISTERED -> c.colorByName("colorSuccess")
            }

            val bgColor = c.colorByName("quaternaryFill")

            opt.titleView.text = title
            // Each colour is applied only when its named lookup returns a value; otherwise the
            // view's existing colour is left as it is.
            titleColor?.let { opt.titleView.setTextColor(it) }
            opt.detailView.text = description
            descriptionColor?.let { opt.detailView.setTextColor(it) }
            bgColor?.let { opt.backgroundView.background = ColorDrawable(it) }
            // UNAVAILABLE questionnaires stay visible but get no click listener, so tapping them
            // does nothing.
            if (status == RegistrationStatus.UNAVAILABLE) {
                opt.setOnClickListener(null)
            } else {
                opt.setOnClickListener(this@ItemViewHolder)
            }
            // onClick reads this tag back to learn which questionnaire was tapped.
            opt.tag = questionnaire
            addView(opt)
        }

        /** [addSpacer] and [addQuestionnaireButton] as the adapter calls them, the container first. */
        @JvmName("addSpacerTo")
        fun addSpacer(container: LinearLayout) = container.addSpacer()

        /**
         * The JvmName annotations keep these public wrappers from clashing with the private
         * extensions. An extension's LinearLayout receiver compiles to its first parameter, giving
         * both functions the same JVM signature.
         */
        @JvmName("addQuestionnaireButtonTo")
        fun addQuestionnaireButton(container: LinearLayout, status: RegistrationStatus, questionnaire: Questionnaire) =
            container.addQuestionnaireButton(status, questionnaire)

        /**
         * Adds an 8 dp, full-width blank view as the gap between questionnaire buttons.
         */
        private fun LinearLayout.addSpacer() {
            val spacer = View(rootView.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        rootView.dpToPx(8.0f).toInt()
                )
            }
            addView(spacer)
        }

        /**
         * Enables the button only when completionStates maps this date to true; a null date or a
         * missing entry disables it. Without a RegistrationData tag, the button is left untouched.
         * Named colours are tried first, with the compiled color resources as fallback.
         */
        fun updateCompletionButton(date: FestivalDate?) {
            val context = rootView.context
            val registrationData = rootView.tag as? RegistrationData ?: return
            val enabled = registrationData.completionStates[date] ?: false
            completionButton.isEnabled = enabled
            if (enabled) {
                completionButton.setTextColor(context.colorByName("textColorPrimary") ?: context.color(R.color.textColorPrimary))
                completionButton.setBackgroundColor(context.colorByName("colorPrimary") ?: context.color(R.color.colorPrimary))
            } else {
                completionButton.setTextColor(context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary))
                completionButton.setBackgroundColor(context.colorByName("windowBackgroundTint") ?: context.color(R.color.windowBackgroundTint))
            }
        }
    }

    /**
     * Row for the action prompt; its title, message, button and HtmlTextHost are exposed for
     * whoever binds the row to fill in.
     */
    internal class ActionViewHolder(
            val rootView: View,
            private val listener: AdmissionRegistrationListener,
            val simpleHtmlable: HtmlTextHost
    ) : AdmissionRegistrationViewHolder(rootView), View.OnClickListener {
        /**
         * Reports every click the same way, whichever view was tapped.
         */
        override fun onClick(view: View?) {
            listener.onActionClicked()
        }

        val actionTitle: TextView = rootView.findViewById(R.id.admission_registration_action_title)
        val actionMessage: TextView = rootView.findViewById(R.id.admission_registration_action_message)
        val actionButton: MaterialButton = rootView.findViewById(R.id.admission_registration_action_button)
    }
}
