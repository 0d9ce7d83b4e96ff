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

    // Store subscription tied to the view lifecycle: created in onViewCreated and cancelled in
    // onDestroyView.
    internal var subscription = null as Subscription?

    internal lateinit var recyclerView: RecyclerView

    // Handed to the adapter by reference, so this same list instance backs it.
    internal var items = ArrayList<AdmissionItem>()

    private var customer: Customer? = null
    private var festivalDate: FestivalDate? = null

    override fun onBitmapChanged(bitmap: Bitmap) {
        val dialog = BitmapDialog()
        dialog.setBitmap(bitmap)
    }

    override val title2: String
        get() = ""

    override val menuResId: Int?
        get() = super.menuResId

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Arguments may be absent; customer and festivalDate then stay null.
        val args = this.arguments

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

        // Must be assigned here, before onViewCreated reads the lateinit property.
        recyclerView = view.findViewById(R.id.admission_completion_recycler_view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops store events from reaching a fragment whose view is gone.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so a re-created view never holds two at once.
        subscription?.unsubscribe()

        val store = getStore()
        // Null when no store is available; render is then never called.
        subscription = store?.subscribe(this::render)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = AdmissionCompletionAdapter(items, this)

        val recyclerView = recyclerView
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        trackScreenView()
    }

    private fun render(event: AppEvent, state: AppState) {
    }
}
