/*
 * Lists one registration row per customer: the default customer, one per stored ticket, then the
 * companions added with the action button. Each row is built from the navigator's state: dates
 * from the ticket type or the timetable, questionnaires grouped by date, statuses from stored
 * answers, and per-date completion. The chosen dates live in selectedDates, so they survive
 * rebuilds, and a default is picked only the first time a customer is seen. Subscribe, Share, Done
 * and Unsubscribe events push into refreshSubject, which rebuilds the rows and redraws the list.
 * onViewCreated relies on the recyclerView found in onCreateView, and onDestroyView drops both
 * subscriptions.
 */
package admission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Questionnaire
import app.store2.Action as AppAction
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.context.util.ToolbarContent
import app.databinding.AdmissionRegistrationBaseBinding
import app.lineup.Customer
import app.callbacks.ErrorHandlers
import app.context.util.dpToPx
import app.helpers.getZenvatorApplication as getFespliApplication
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.bus.EventBus.dispose as disposeAll
import app.redux.Subscription
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.SpacingItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.context.util.MainActivity
import java.util.Date
import java.util.concurrent.TimeUnit

class SettingsFragment : Fragment(), ToolbarContent, AdmissionRegistrationListener,
    HtmlTextHost {

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    private lateinit var recyclerView: RecyclerView

    /**
     * Falls back to an empty title when the string has no value.
     */
    override val title2: String get() {
        return getStringValue("admission_title") ?: ""
    }

    override val menuResId: Int? get() = super.menuResId

    private var subscription: Subscription? = null
    private var timerSubscription: Disposable? = null
    private var helper: HtmlTextLoader? = null
    /**
     * Only the emission matters, not the Boolean it carries.
     */
    private val refreshSubject = PublishSubject.create<Boolean>()
    /**
     * Given to AdmissionAdapter in onViewCreated; refreshItems refills it in place rather than
     * replacing it, and the adapter is then notified.
     */
    private val items = mutableListOf<RegistrationData>()
    /**
     * Holding a key, even one mapped to null, means the default date was already chosen for that
     * customer (see registrationData).
     */
    private val selectedDates = hashMapOf<Customer, FestivalDate?>()

    /**
     * A ticket customer gets its ticket type's festival dates; any other customer gets the
     * timetable's dates, or none when there is no navigator state.
     */
    private fun getDatesForCustomer(customer: Customer, questionnaires: List<Questionnaire>): List<FestivalDate> {
        val dates = when (customer) {
            is Customer.TicketCustomer -> {
                customer.ticket.type.festivalDates
            }
            else -> {
                val state = getNavigator()?.state
                val timetable = state?.timetable
                timetable?.dates ?: emptyList()
            }
        }
        return dates
    }

    /**
     * Picks the first date whose finishAt lies after now; a date without finishAt never counts. If
     * none qualifies it takes the first date, and null when there are no dates. Example: A ended
     * yesterday and B ends tomorrow gives B; if both have ended it gives A.
     */
    private fun chooseDefaultDate(customer: Customer) {
        val now = Date()
        getFespliApplication()
        val dates = getDatesForCustomer(customer, emptyList())
        val customerDates = dates
            .filter { it.finishAt?.let { finishAt -> finishAt > now } ?: false }
        val defaultCustomerDate = customerDates.firstOrNull() ?: dates.firstOrNull()
        selectedDates[customer] = defaultCustomerDate
    }

    /**
     * Every customer gets the same label, which becomes the row's headerTitle.
     */
    private fun getNoNameLabel(customer: Customer): String? {
        getFespliApplication()
        return getStringValue("admission_customer_no_name")
    }

    private fun buildQuestionnaireMap(customer: Customer): Map<FestivalDate?, List<Questionnaire>> {
        getFespliApplication()
        val questionnaires = questionnaires()
        val dates = getDatesForCustomer(customer, questionnaires)

        val all = HashMap<FestivalDate?, MutableList<Questionnaire>>()

        // The null key comes first, so undated questionnaires have a list to join; every date also
        // gets an entry even when it has no questionnaires.
        all[null] = mutableListOf()

        dates.forEach {
            all[it] = mutableListOf()
        }

        // Each questionnaire goes under its date, or under null when it names none; those for
        // another date than the customer's are left out.
        questionnaires.forEach { questionnaire ->
            val key = dates.firstOrNull { it.id == questionnaire.festivalDateId }
            // The key is either null or a date from dates, so the list it looks up always exists.
            if (key != null || questionnaire.festivalDateId == null) all[key]?.add(questionnaire)
        }

        return all
    }

    /** The festival's questionnaires, as the store holds them (QuestionnaireUpdater). */
    private fun questionnaires(): List<Questionnaire> = getNavigator()?.state?.questionnaires ?: emptyList()

    /**
     * A questionnaire is registered for the customer once the user's answers to it are stored
     * (QuestionnaireResultStore): for a ticket's customer, those given for that ticket. One outside
     * its answering period is unavailable.
     */
    private fun registrationStatuses(customer: Customer, questionnaires: List<Questionnaire>): Map<Questionnaire, RegistrationStatus> {
        // Without navigator state there are no results, so every questionnaire ends up UNAVAILABLE
        // or NOT_REGISTERED.
        val results = getNavigator()?.state?.stores?.preferenceStore?.loadResults().orEmpty()
        // Null for non-ticket customers, so only results stored without a ticket id count for
        // them.
        val ticketId = (customer as? Customer.TicketCustomer)?.ticket?.id
        return questionnaires.associateWith { questionnaire ->
            when {
                // Checked first, so an answered questionnaire outside its period still shows
                // UNAVAILABLE.
                !questionnaire.isActiveNow() -> RegistrationStatus.UNAVAILABLE
                results.any { it.questionnaireId == questionnaire.questionnaireId && it.ticketId == ticketId && it.answers.isNotEmpty() } -> RegistrationStatus.REGISTERED
                else -> RegistrationStatus.NOT_REGISTERED
            }
        }
    }

    /**
     * Registration for a date is complete when no questionnaire of that date, nor one that names no
     * date, is left to answer.
     */
    private fun completionStates(customer: Customer): Map<FestivalDate?, Boolean> {
        // Only NOT_REGISTERED blocks completion; UNAVAILABLE counts as done. Example: undated Q1
        // is registered, and date D has Q2 unavailable and Q3 not registered; then D is false and
        // the null key is true. A date with no questionnaires, dated or undated, is true.
        val map = buildQuestionnaireMap(customer)
        val statuses = registrationStatuses(customer, questionnaires())
        val common = map[null].orEmpty()
        // For the null key only the undated list is checked; for a date, the undated list plus
        // that date's list.
        return map.mapValues { (date, list) ->
            (common + if (date == null) emptyList() else list).none { statuses[it] == RegistrationStatus.NOT_REGISTERED }
        }
    }

    /** A customer's row, as the footer's companions get theirs (onActionClicked). */
    private fun registrationData(customer: Customer): RegistrationData {
        val questionnaires = questionnaires()
        // The default is chosen only for a customer not seen yet, so a date picked in
        // onDateSelected stays picked across rebuilds.
        if (!selectedDates.containsKey(customer)) chooseDefaultDate(customer)
        return RegistrationData(
            customer,
            getNoNameLabel(customer),
            getDatesForCustomer(customer, questionnaires),
            selectedDates[customer],
            buildQuestionnaireMap(customer),
            registrationStatuses(customer, questionnaires),
            completionStates(customer),
            getStringValue("admission_date_description")
        )
    }

    /**
     * The rows again from the store (its questionnaires, tickets and the stored answers): the user
     * first, then each of the user's tickets, then the companions added so far.
     */
    private fun refreshItems() {
        val tickets = getNavigator()?.state?.tickets.orEmpty()
        // The companions are read before the clear below, which would otherwise lose them.
        val companions = items.map { it.customer }.filterIsInstance<Customer.CompanionCustomer>()
        val customers = listOf(Customer.DefaultCustomer) + tickets.map { Customer.TicketCustomer(it) } + companions
        items.clear()
        customers.mapTo(items) { registrationData(it) }
    }

    private fun notifyRefresh() {
        // emits a refresh request
        refreshSubject.onNext(true)
    }

    /**
     * Only these four events request a refresh; the debounce turns a burst of them into one
     * rebuild. Other events are ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Subscribe -> {
                notifyRefresh()
            }
            is AppEvent.Share -> {
                notifyRefresh()
            }
            is AppEvent.Done -> {
                notifyRefresh()
            }
            is AppEvent.Unsubscribe -> {
                notifyRefresh()
            }
            else -> {}
        }
    }

    fun onSubmitClicked() {
        getFespliApplication()
    }

    override fun onActionClicked() {
        // Takes the number of the last companion in list order and adds one, or 0 when there are
        // none. Example: companions 0 and 2 give 3.
        val latestNumber = items.mapNotNull {
            when (it.customer) {
                is Customer.DefaultCustomer -> null
                is Customer.TicketCustomer -> null
                is Customer.CompanionCustomer -> it.customer.number
            }
        }.lastOrNull() ?: -1
        val customer = Customer.CompanionCustomer(latestNumber + 1)
        getFespliApplication()
        val questionnaires = questionnaires()
        // Always run for the new companion, so its row starts with a default date.
        chooseDefaultDate(customer)
        getFespliApplication()
        getFespliApplication()
        // The same fields as registrationData builds, appended without a full refresh.
        items.add(
            RegistrationData(
                customer,
                getNoNameLabel(customer),
                getDatesForCustomer(customer, questionnaires),
                selectedDates[customer],
                buildQuestionnaireMap(customer),
                registrationStatuses(customer, questionnaires),
                completionStates(customer),
                getStringValue("admission_date_description")
            )
        )
        // Redraws the whole list rather than only the new row.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Null when not hosted by AdmissionFragment; then the completion screen is not shown.
     */
    private val parentFragment_: AdmissionFragment? get() = parentFragment as? AdmissionFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before the adapter so that getHtmlLoader can return it while the rows bind.
        helper = HtmlTextLoader(requireContext(), this)
        // Drops any earlier subscription so that a recreated view does not listen twice.
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe(::render)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter =
            AdmissionAdapter(
                items,
                3,
                this,
                this
            )
        recyclerView.setHasFixedSize(false)
        // 16 dp converted to pixels for the spacing between rows.
        val edgeSpacingPx = recyclerView.dpToPx(16f).toInt()
        recyclerView.addItemDecoration(SpacingItemDecoration(edgeSpacingPx))
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        getFespliApplication()
        getFespliApplication()
        // The first fill is synchronous, so the rows appear without waiting for the debounce.
        refreshItems()
        adapter.notifyDataSetChanged()
        // refresh requests are debounced by 500 ms and handled on the main thread
        timerSubscription = refreshSubject
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshItems(); recyclerView.adapter?.notifyDataSetChanged() }, ErrorHandlers.logError)

    }

    override fun onDateSelected(data: RegistrationData, date: FestivalDate) {
        // Only records the choice; the rows pick it up on the next rebuild.
        selectedDates[data.customer] = date
    }

    override fun onQuestionnaireClicked(data: RegistrationData, questionnaire: Questionnaire) {
        getFespliApplication()
        // the questionnaire opens in the app's dialog; its stored answers register it (registrationStatuses)
        (activity as? MainActivity)?.showQuestionnaire(questionnaire.questionnaireId)
    }

    /**
     * HTML images arrive later, so every row is redrawn once one has loaded.
     */
    override fun onImageLoaded() {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Passes the customer and the date, which may be null for the undated group, as parcelables;
     * the completion screen opens as a child under the tag "COMPLETION".
     */
    override fun onRegistrationCompleted(data: RegistrationData, date: FestivalDate?) {
        val fragment = AdmissionCompletionFragment()
        val args = Bundle()
        args.putParcelable("customer", data.customer)
        args.putParcelable("festival_date", date)
        fragment.arguments = args
        parentFragment_?.showChildFragment(fragment, "COMPLETION")
    }

    override fun onLinkClick(
        widget: android.widget.TextView,
        uri: android.net.Uri
    ) {
        // Links inside HTML text open through the store, using the system opener.
        getNavigator()?.dispatch(
            AppAction.OpenUrlAction(
                DeepLink(
                    uri.toString(),
                    DeepLink.DeepLinkOpener.SYSTEM
                )
            )
        )
    }

    /**
     * Null until onViewCreated has created the loader.
     */
    override fun getHtmlLoader(): HtmlTextLoader? = helper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<AdmissionRegistrationBaseBinding>(inflater, R.layout.fragment_admission_registration, container, false)
        // The colors may be null when there is no navigator state.
        val colors = getNavigator()?.state?.colors
        binding.colors = colors
        val view = binding.root
        // Without an activity the view is returned before recyclerView is looked up.
        if (activity == null) {
            return view
        }
        this.recyclerView = view.findViewById(R.id.admission_registration_recycler_view)
        return view
    }

    /**
     * Both subscriptions are dropped so that no refresh touches the list after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        // The debounced refresh subscription is handed to disposeAll and then cleared.
        timerSubscription?.let { disposeAll(it) }
        timerSubscription = null
    }
}
