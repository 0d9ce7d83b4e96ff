/*
 * Builds the answers screen inside a questionnaire dialog. onCreateView collects the rows from the
 * parent dialog's presenter, onViewCreated hands them to an AnswersAdapter, and taps on button
 * rows come back through onAnswerClick. Text is looked up by keys built from the questionnaire
 * type name, and button colors by theme name with resource fallbacks. Every presenter access goes
 * through the parent fragment. Without a QuestionnaireDialogFragment parent, the list has no
 * result row and the button shows as unregistered.
 */
package questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.context.util.color
import app.context.util.colorByName
import app.context.util.stringByName
import app.databinding.FragmentQuestionnaireAnswersBinding
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.store2.AppState
import com.galtatro.R

import java.util.Locale
import questionnaire.DescriptionHost as QuestionnaireHost

class QuestionnaireAnswersFragment : Fragment(), QuestionnaireHost, AnswerClickListener {
    lateinit var recyclerView: RecyclerView
    /**
     * Filled in onCreateView and passed by reference to the adapter in onViewCreated, so it must
     * be complete before the adapter is created.
     */
    var answers = arrayListOf<AnswerItem>()

    /**
     * Lowercased with Locale.ROOT so the keys don't change with the device language. With no
     * questionnaire type it falls back to medical, so getScreenTitle looks up
     * questionnaire_answers_medical_title.
     */
    val typeName: String
        get() = getQuestionnaireState()?.questionnaire?.questionnaireType?.name?.lowercase(Locale.ROOT) ?: "medical"

    fun getAnswersString(id: String) = getStringValue("questionnaire_answers_${typeName}_$id")

    override fun getScreenTitle() = getStringValue("questionnaire_answers_${typeName}_title")

    override fun getCachedValue(): Pair<String, Int>? = null

    override fun onInvalidate() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentQuestionnaireAnswersBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_answers, container, false)

        val navigator = getNavigator()
        val viewState = navigator?.state as AppState?
        binding.colors = viewState?.colors

        val view = binding.root
        recyclerView = view.findViewById(R.id.questionnaire_answers_recycler_view)

        // Reset on each view creation so that returning to this screen does not duplicate rows.
        answers = arrayListOf()

        val presenter = getQuestionnaireState()
        val myResult = presenter?.fetchResult("me")
        // The count is 1 when the "me" result exists and 0 otherwise, so the result row appears
        // only once that answer is registered.
        val count = if (myResult != null) 1 else 0
        // Reads the answer count of the current questionnaire state
        presenter?.state?.n
        if (count > 0) {
            answers.add(AnswerItem.ResultItem(count, getAnswersString("message")))
        }
        // Order matters: the section header and its "me" button follow the optional result row,
        // and a trailing spacer closes the list.
        answers.add(AnswerItem.SectionItem(getAnswersString("me_title"), getAnswersString("me_description")))
        answers.add(createButtonItem("me"))

        getQuestionnaireState()?.state?.n
        answers.add(AnswerItem.SpaceItem)
        return view
    }

    /**
     * With a stored result, the title is the respondent's name in the secondary text color and the
     * detail is the registered string in the success color. Otherwise both use the tertiary color,
     * with the register and not-registered strings. Each color is looked up by theme name first
     * and falls back to the resource when colorByName gives null.
     */
    fun createButtonItem(id: String): AnswerItem.ButtonItem {
        val context = requireContext()
        val result = getQuestionnaireState()?.fetchResult(id)

        return if (result != null) {
            AnswerItem.ButtonItem(id, result.getRespondentName(), context.colorByName("textColorSecondary") ?: context.color(R.color.textColorSecondary), context.stringByName("questionnaire_answers_registered"), context.colorByName("colorSuccess") ?: context.color(R.color.colorSuccess))
        } else {
            AnswerItem.ButtonItem(id, context.stringByName("questionnaire_answers_register"), context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary),  context.stringByName("questionnaire_answers_not_registered"), context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary))
        }
    }

    /**
     * Only button rows react. The row's category builds a result, returning early if the presenter
     * or the result is null. The presenter and the parent dialog are then both given that result.
     */
    override fun onAnswerClick(item: AnswerItem) {
        when (item) {
            is AnswerItem.ButtonItem -> {
                val result = getQuestionnaireState()?.buildResult(item.category) ?: return
                getQuestionnaireState()?.createSectionFragment(result)
                val fragment =  this.parentFragment as? QuestionnaireDialogFragment
                fragment?.showResult(result)
            }
            else -> {}
        }
    }

    /**
     * Wraps the list built in onCreateView, which has already assigned recyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = AnswersAdapter(items = answers, listener = this)
        // A fixed size lets RecyclerView skip measuring itself again when item contents change.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Null when the fragment has no parent or the parent is not a QuestionnaireDialogFragment, so
     * every caller uses safe calls.
     */
    fun getQuestionnaireState() = (this.parentFragment as? QuestionnaireDialogFragment)?.presenter
}
