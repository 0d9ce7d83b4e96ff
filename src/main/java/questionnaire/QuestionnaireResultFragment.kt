/*
 * Shows a confirmation list for one QuestionnaireResult while hosted inside a
 * QuestionnaireDialogFragment. withResult stores the result in the fragment arguments, and
 * onAttach reads it back, so withResult has to be called before the fragment is attached.
 * onViewCreated walks the presenter's questionnaire items in order, turns each known name into a
 * ConfirmItem, appends a button row and hands the list to QuestionnaireConfirmAdapter. That button
 * calls refresh, which submits the result to the parent's presenter and asks the parent to show
 * its result fragment.
 */
package questionnaire

import app.databinding.PlainListBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireResult
import app.helpers.getNavigator
import app.context.util.color
import app.context.util.colorByName
import app.context.util.drawable
import app.context.util.stringByName
import app.ui.zenvator.DividerSkipDecoration
import app.store2.AppState

class QuestionnaireResultFragment : Fragment(), Refreshable, DescriptionHost {
    lateinit var recyclerView: RecyclerView
    var result: QuestionnaireResult? = null

    /**
     * Does nothing when there is no result or when the parent is not a
     * QuestionnaireDialogFragment.
     */
    override fun onInvalidate() {
        val dialog: QuestionnaireDialogFragment? = parentFragment as? QuestionnaireDialogFragment
        result?.let {
            dialog?.showResult(it)
        }
    }

    /**
     * Returns null only when the named string is missing. The tint falls back to the packaged
     * navigationBarTint color when no color with that name resolves.
     */
    override fun getCachedValue(): Pair<String, Int>? {
        val context: Context = requireContext()
        val cachedText = context.stringByName("medical_questionnaire_confirm_edit") ?: return null
        val drawableTint = context.colorByName("navigationBarTint") ?: context.color(R.color.navigationBarTint)
        return Pair(cachedText, drawableTint)
    }

    /**
     * Reached from the adapter's button click. submitResult is skipped when there is no presenter,
     * but the parent is still asked to switch when it is a QuestionnaireDialogFragment.
     */
    override fun refresh() {
        result?.let {
            findCallbacks()?.submitResult(it)
            (parentFragment as? QuestionnaireDialogFragment)?.showResultFragment()
        }
    }

    /**
     * Replaced as a whole in onViewCreated, and that same list is the one passed to the adapter.
     */
    var items: ArrayList<ConfirmItem> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView and onViewCreated, so the result is ready when the list is
        // built. It stays null if withResult was never called.
        result = arguments?.getParcelable("result")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<PlainListBinding>(
            inflater,
            R.layout.fragment_questionnaire_confirm,
            container,
            false
        ).apply {
            // colors is null when no navigator is found or its value is not an AppState.
            colors = (getNavigator(this@QuestionnaireResultFragment)?.value as? AppState)?.colors
        }
        val root = binding.root
        recyclerView = root.findViewById(R.id.questionnaire_confirm_recycler_view)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a result, no adapter, layout manager or divider is set up at all.
        val result = result ?: return
        val callback = findCallbacks()
        val list = ArrayList<ConfirmItem>()
        // Without a controller the list stays empty, including the confirm button.
        if (callback != null) {
            callback.medicalQuestionnaire.items.forEach {
                // Names not listed here add no row. For "temp", an absent "today_temp" answer
                // gives an empty value that still counts as valid, because valid defaults to true.
                when (it.name) {
                    "identity" -> {
                        val name = result.findAnswer("name")?.value ?: ""
                        val email = result.findAnswer("email")?.value ?: ""
                        list.add(ConfirmItem.IdentityItem(name, email))
                    }
                    "temp" -> {
                        val temp = result.findAnswer("today_temp")
                        val value = temp?.value ?: ""
                        val valid = temp?.isOk() ?: true
                        list.add(ConfirmItem.TextFieldItem("today_temp", value, valid))
                    }
                    "condition" -> {
                        // "condition" and "partner" go through addDetailedItem, while the yes/no
                        // style names use addSimpleItem.
                        callback.addDetailedItem(it, list, result)
                    }
                    "cocoa" -> {
                        callback.addSimpleItem(it, list, result)
                    }
                    "travel" -> {
                        callback.addSimpleItem(it, list, result)
                    }
                    "partner" -> {
                        callback.addDetailedItem(it, list, result)
                    }
                    "osaka" -> {
                        callback.addSimpleItem(it, list, result)
                    }
                }
            }
            // Added after all answer rows, so the button is always last.
            list.add(ConfirmItem.ButtonItem)
        }
        items = list
        val manager = LinearLayoutManager(view.context)
        val adapter = QuestionnaireConfirmAdapter(items, this)
        recyclerView.setHasFixedSize(true)
        val divider = DividerSkipDecoration(recyclerView.context, LinearLayoutManager.VERTICAL)
        // The custom divider drawable is set only when it resolves. Otherwise the decoration keeps
        // its own default.
        recyclerView.context.drawable(R.drawable.divider)?.also {
            divider.setDrawable(it)
        }
        recyclerView.addItemDecoration(divider)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }

    override fun getScreenTitle(): String? {
        return context?.let {
            it.stringByName("medical_questionnaire_confirm")
        }
    }

    /**
     * Null whenever the parent is not a QuestionnaireDialogFragment, which leaves the list empty
     * and makes refresh skip submitting.
     */
    fun findCallbacks(): QuestionnaireController? {
        return (parentFragment as? QuestionnaireDialogFragment)?.presenter
    }

    /**
     * Returns this so it can be chained right after construction, before the fragment is added.
     */
    fun withResult(result: QuestionnaireResult): QuestionnaireResultFragment {
        this.arguments = Bundle().apply {
            this.putParcelable("result", result)
        }
        return this
    }

    companion object
}
