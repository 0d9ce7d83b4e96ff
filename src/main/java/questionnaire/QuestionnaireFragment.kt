/*
 * Shows the agreement items as a checklist and keeps the Next button disabled until every item is
 * answered "ok". onAttach reads the result and the items from the arguments, onCreateView inflates
 * the layout and finds the views, and onViewCreated wires the adapter, with this fragment as the
 * item listener, the link listener and the image callback. Each toggle writes "ok" or "ng" into
 * the result, refreshes that one row and recomputes the button. Next submits the result through
 * the parent dialog's presenter and then shows the result fragment.
 */
package questionnaire

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil.inflate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.color
import app.context.util.colorByName
import app.databinding.RecyclerBinding
import app.helpers.getStringValue
import app.helpers.navigator as store
import app.store2.Action
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import app.extensions.indexOfFirstOrNull
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.QuestionnaireItem
import com.solbevia.zenvator.model.QuestionnaireResult

class QuestionnaireFragment : Fragment(), DescriptionHost, QuestionnaireItemListener, View.OnClickListener,
    HtmlTextLoader.HtmlImageGetter.ImageCallback, LinkClickMovementMethod.OnLinkClickListener {
    companion object {}

    /**
     * Both lateinit views are assigned in onCreateView; reaching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var nextButton: Button
    private var result: QuestionnaireResult? = null
    private var items: ArrayList<QuestionnaireItem> = ArrayList()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the "result" argument is missing, result stays null. Then no item reads as checked,
        // toggles record nothing, and the Next click returns early.
        result = arguments?.getParcelable<QuestionnaireResult>("result")
        items = arguments?.getParcelableArrayList<QuestionnaireItem>("items") ?: arrayListOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val textFormatter = HtmlTextLoader(context, this)
        val layoutManager = LinearLayoutManager(context)
        // This relies on onCreateView having already assigned recyclerView and nextButton, which
        // the fragment lifecycle guarantees before onViewCreated.
        val adapter = QuestionnaireAdapter2(items, textFormatter, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        nextButton.setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: RecyclerBinding = inflate<RecyclerBinding>(inflater, R.layout.fragment_questionnaire_agreement, container,  /* attachToParent= */false).apply {
            colors = store?.state?.colors
            setStrings(store?.state?.strings)
        }
        val view = binding.root
        recyclerView = view.findViewById(R.id.questionnaire_agreement_recycler_view)
        nextButton = view.findViewById(R.id.questionnaire_agreement_next_button)
        nextButton.text = getStringValue("questionnaire_next")
        return view
    }

    override fun onStart() {
        super.onStart()
        // The button is recomputed every time the fragment starts, so it matches answers already
        // present in the result.
        updateNextButton()
    }

    override fun onClick(v: View?) {
        val dialogFragment = parentFragment as? QuestionnaireDialogFragment
        // Without a result, the click is ignored and nothing is submitted.
        val result: QuestionnaireResult = this.result ?: return
        if (v?.id == R.id.questionnaire_agreement_next_button) {
            (parentFragment as? QuestionnaireDialogFragment)?.presenter?.submitResult(result)
            dialogFragment?.showResultFragment()
        }
    }

    override fun getScreenTitle(): String? = getStringValue("questionnaire_personal_info")

    /**
     * An item counts as checked only if an answer exists for its name and that answer is ok; a
     * missing answer or a null result gives false.
     */
    override fun isItemChecked(item: QuestionnaireItem): Boolean = result?.findAnswer(item.name)?.isOk() ?: false

    override fun onItemClicked(item: QuestionnaireItem) {
        // Toggles the state: a checked item becomes "ng" and an unchecked one becomes "ok". The
        // same string is passed as both answer values.
        val answer = if (isItemChecked(item)) "ng" else "ok"
        result?.upsertAnswer(item.name, answer, answer)
        // The row is found by name. If no item matches, neither the row nor the button is
        // refreshed.
        val position = items.indexOfFirstOrNull { it.name == item.name } ?: return
        recyclerView.adapter?.notifyItemChanged(position)
        updateNextButton()
    }

    fun updateNextButton() {
        val context = context ?: return
        // The "== true" check treats a missing answer or a null result as unchecked. For example,
        // with 2 items and only one "ok", the button stays disabled. An empty item list makes
        // all() true, which enables the button.
        val allChecked = items.all { item -> result?.findAnswer(item.name)?.isOk() == true }
        if (allChecked) {
            // Each color comes first from the name lookup and falls back to the resource color
            // when the lookup gives null.
            val textPrimary = context.colorByName("textColorPrimary") ?: context.color(R.color.textColorPrimary)
            nextButton.setTextColor(textPrimary)
            val colorPrimary = context.colorByName("colorPrimary") ?: context.color(R.color.colorPrimary)
            nextButton.setBackgroundColor(colorPrimary)
            nextButton.isEnabled = true
        } else {
            val textTertiary = context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary)
            nextButton.setTextColor(textTertiary)
            val backgroundTint = context.colorByName("windowBackgroundTint") ?: context.color(R.color.windowBackgroundTint)
            nextButton.setBackgroundColor(backgroundTint)
            nextButton.isEnabled = false
        }
    }

    override fun onImageLoaded() {
        // An image referenced in the HTML has finished loading, so every row is rebound and each
        // message is converted to text again.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onInvalidate() {
    }

    override fun getCachedValue(): Pair<String, Int> {
        // Returns the text "2/2" paired with the tertiary text color. requireContext throws if the
        // fragment is not attached.
        return "2/2" to (requireContext().colorByName("textColorTertiary") ?: requireContext().color(R.color.textColorTertiary))
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // A link tap is dispatched as an OpenUrlAction with the SYSTEM opener; nothing happens
        // when store is null.
        store?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }
}
