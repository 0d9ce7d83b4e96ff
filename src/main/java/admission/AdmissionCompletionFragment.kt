/*
 * Shows the admission result screen. It reads a customer and festival date from its arguments,
 * builds AdmissionItem rows from store state and stored questionnaire results, and shows them
 * through AdmissionCompletionAdapter. The fragment owns the items list and the adapter reads the
 * same instance, so populateItems refills that list in place and then notifies the adapter.
 * Tapping an image row calls onBitmapChanged, which opens the bitmap in a dialog, and a store
 * subscription lives from onViewCreated to onDestroyView.
 */
package admission

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.ToolbarContent
import app.dialog.BitmapDialog
import app.helpers.getStore
import app.helpers.trackScreenView
import app.lineup.Customer
import app.context.util.stringByName
import java.text.DateFormat
import app.redux.Subscription
import com.galtatro.R
import app.databinding.FragmentAdmissionCompletionBinding
import com.solbevia.zenvator.model.FestivalDate
import app.store2.ViewEvent as AppEvent
import app.store2.AppState

class AdmissionCompletionFragment :
    Fragment(),
    ToolbarContent,
    BitmapCallback
{
    companion object

    // Held so the store subscription can be ended in onDestroyView and replaced in onViewCreated.
    internal var subscription = null as Subscription?

    internal lateinit var recyclerView: RecyclerView

    // Shared by reference with the adapter, so every change to it must be followed by a notify
    // call.
    internal var items = ArrayList<AdmissionItem>()

    private var customer: Customer? = null
    private var festivalDate: FestivalDate? = null

    override fun onBitmapChanged(bitmap: Bitmap) {
        val dialog = BitmapDialog()
        dialog.setBitmap(bitmap)
        dialog.show(childFragmentManager, "bitmap")
    }

    override val title2: String
        get() = ""

    override val menuResId: Int?
        get() = super.menuResId

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val args = this.arguments

        // Both values are read once, on attach. Missing arguments leave them null, and a null
        // customer makes populateItems return without adding rows.
        customer = args?.getParcelable("customer")

        festivalDate = args?.getParcelable("festival_date")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding: FragmentAdmissionCompletionBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_admission_completion, container, false)
        dataBinding.colors = getStore()?.state?.colors
        val view = dataBinding.root

        if (activity == null) {
            return view
        }

        // recyclerView is lateinit and is assigned only here, so onViewCreated and populateItems
        // depend on this line having run.
        recyclerView = view.findViewById(R.id.admission_completion_recycler_view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ending any earlier subscription first keeps a re-created view from leaving a second
        // render callback registered.
        subscription?.unsubscribe()

        val store = getStore()
        subscription = store?.subscribe(this::render)

        val layoutManager = LinearLayoutManager(view.context)
        // The adapter receives the fragment's own items list, so rows that populateItems adds
        // later appear after notifyDataSetChanged.
        val adapter = AdmissionCompletionAdapter(items, this)

        val recyclerView = recyclerView
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        trackScreenView()
        populateItems()
    }

    /**
     * The completion: the registered status, who and for which date, then the photos among the
     * customer's stored answers (QuestionnaireResultStore), each with its answered date and when it
     * was taken.
     */
    private fun populateItems() {
        val context = context ?: return
        val state = getStore()?.state ?: return
        val customer = customer ?: return
        // Cleared first so that a second call rebuilds the rows instead of appending duplicates.
        items.clear()
        items += AdmissionItem.Header(listOf(HeaderMessage.REGISTERED))
        val name = when (customer) {
            is Customer.TicketCustomer -> customer.ticket.name
            is Customer.CompanionCustomer -> String.format(context.stringByName("admission_companion_format").orEmpty(), customer.number + 1)
            Customer.DefaultCustomer -> state.user.displayName ?: context.stringByName("admission_user")
        }
        items += AdmissionItem.Info(context.stringByName("admission_completion_customer"), name, true)
        festivalDate?.let { items += AdmissionItem.Info(context.stringByName("admission_completion_date"), it.fullTitle, true) }
        // Only ticket customers have a ticket id; for all others it is null, and the filter below
        // then keeps only results whose ticketId is also null.
        val ticketId = (customer as? Customer.TicketCustomer)?.ticket?.id
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        state.stores.preferenceStore.loadResults().orEmpty().filter { it.ticketId == ticketId }.forEach { result ->
            val answer = result.findAnswer("image")?.takeIf { it.value == "true" } ?: return@forEach
            val bitmap = state.stores.preferenceStore.loadBitmap(context, result.toSummary(), answer.name) ?: return@forEach
            val questionnaire = state.questionnaires.firstOrNull { it.questionnaireId == result.questionnaireId }
            // The title comes from a string named after the questionnaire type, then from the
            // questionnaire's own title. It is empty when no questionnaire matches.
            val title = questionnaire?.let { context.stringByName("questionnaire_${it.questionnaireType.lowerCaseName()}") ?: it.title }
            items += AdmissionItem.Image(title.orEmpty(), result.findAnswer("date")?.value, bitmap, format.format(answer.createdAt))
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun render(event: AppEvent, state: AppState) {
    }
}
