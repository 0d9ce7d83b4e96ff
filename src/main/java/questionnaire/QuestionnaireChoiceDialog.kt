/*
 * A bottom sheet that lists a ChoicesDialog row's sections and choices and reports the tapped
 * choice to its target fragment. onViewCreated reads the row from the "item" argument, sets the
 * toolbar title and installs a QuestionnaireSectionAdapter with this dialog as the listener. Each
 * nested choice adapter then calls isSelected and onChoiceSelected here. Both forward to the
 * QuestionnaireChoiceHost together with the stored row.
 */
package questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireChoice
import app.databinding.ToolbarListBinding
import app.helpers.getNavigator
import app.lineup.QuestionnaireRow
import app.menu.MenuItemClickListener
import app.sheets.onSheetStarted

class QuestionnaireChoiceDialog : BottomSheetDialogFragment(), QuestionnaireChoiceListener {
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    var item: QuestionnaireRow.ChoicesDialog? = null

    /**
     * This is looked up on every call. It is null when the target fragment is unset or does not
     * implement QuestionnaireChoiceHost; then picks are dropped and no choice shows as selected.
     */
    val choiceListener: QuestionnaireChoiceHost?
        get() = targetFragment as? QuestionnaireChoiceHost

    override fun onChoiceSelected(choice: QuestionnaireChoice) {
        // Without a row from the arguments, no choice is reported and the sheet stays open.
        val item = this.item ?: return
        choiceListener?.onChoiceChosen(item, choice)
        // The sheet dismisses after one pick, so each opening selects a single choice.
        dismiss()
    }

    override fun isSelected(choice: QuestionnaireChoice): Boolean {
        val item = this.item ?: return false
        // A missing host counts as not selected.
        return choiceListener?.isChoiceSelected(item, choice) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // toolbar and recyclerView are assigned here, and they must be set before onViewCreated
        // uses them.
        val binding: ToolbarListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_choice_dialog, container, false)
        binding.colors = getNavigator()?.state?.colors

        val view = binding.root
        toolbar = view.findViewById(R.id.questionnaire_choice_dialog_toolbar)
        recyclerView = view.findViewById(R.id.questionnaire_choice_dialog_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))

        return view
    }

    override fun onStart() {
        super.onStart()
        onSheetStarted(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no "item" argument the title is cleared and no adapter is set, so the list stays
        // empty.
        val item = arguments?.getParcelable<QuestionnaireRow.ChoicesDialog>("item")
        this.item = item
        toolbar.title = item?.item?.getLocalizedName(view.context)
        recyclerView.adapter = QuestionnaireSectionAdapter(item ?: return, this)
    }

    companion object
}
