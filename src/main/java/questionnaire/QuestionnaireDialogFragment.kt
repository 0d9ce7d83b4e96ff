/*
 * Shows a questionnaire in a dialog whose body is a stack of child fragments in the questionnaire
 * container, under a toolbar with a back or close button, a title and an action button. onAttach
 * builds the controller from the questionnaire id argument and the navigator. onViewCreated picks
 * the first child fragment from the questionnaire type and any saved answers, and showResult,
 * showFragment and showResultFragment push later ones. Each back-stack change and each onStart
 * re-runs updateButtons, which reads the title and the action from the current child. The back key
 * and the left button share one rule: with one entry left the dialog is dismissed, otherwise one
 * entry is popped.
 */
package questionnaire

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.context.util.MainActivity
import app.context.util.drawable
import app.context.util.isTablet
import app.context.util.setTextOrHide
import app.databinding.FragmentQuestionnaireBinding
import app.helpers.addFragment
import app.helpers.getNavigator
import app.lineup.TicketSelection as TicketStatus
import app.analytics.hide
import app.analytics.show
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireResult
import com.solbevia.zenvator.model.QuestionnaireType
import questionnaire.DescriptionFragment as QuestionnaireDescriptionFragment

class QuestionnaireDialogFragment : DialogFragment(), FragmentManager.OnBackStackChangedListener, View.OnClickListener, DialogInterface.OnKeyListener {
    companion object {}

    /**
     * Null until onAttach finds a navigator; each use checks for null, so without a navigator no
     * child fragment is ever added.
     */
    var presenter: QuestionnaireController? = null
    /**
     * These views are assigned in onCreateView, so updateButtons and the click handler may run
     * only after the view exists.
     */
    lateinit var toolbar: Toolbar;
    lateinit var leftButton: ImageButton
    lateinit var titleTextView: TextView
    lateinit var rightButton: MaterialButton;

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sends hardware keys to onKey, which is how back navigation works while the dialog is not
        // cancelable.
        dialog.setOnKeyListener(this)
        return dialog
    }

    fun showResult(result: QuestionnaireResult) {
        // Pushes the section fragment that the controller builds for this result on top of the
        // current children, tagged "input".
        presenter?.createSectionFragment(result)?.let {
            addFragment(R.id.questionnaire_container, it, "input")
        }
    }

    /**
     * After the pop, back navigation cannot return to any earlier child fragment.
     */
    fun showResultFragment() {
        presenter?.createFragment()?.let {
            // clear the whole back stack before showing the result
            childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            addFragment(R.id.questionnaire_container, it, "result")
        }
    }

    fun updateButtons() {
        // Returns early when the fragment is detached, because loading the drawables needs a
        // context.
        val context = this.context ?: return
        if (presenter?.questionnaire?.questionnaireType == QuestionnaireType.SURVEY) {
            toolbar.hide()
        }

        // A single entry means that leaving dismisses the dialog, so a close icon is shown; a
        // deeper stack shows a back arrow, which matches onClick and onKey.
        if (childFragmentManager.backStackEntryCount == 1) {
            leftButton.setImageDrawable(context.drawable(R.drawable.close))
        } else {
            leftButton.setImageDrawable(context.drawable(R.drawable.abc_ic_ab_back_material))
        }

        // Only a child that implements DescriptionHost supplies the title and the action; for any
        // other child the listener is null and the right button is hidden.
        val listener = childFragmentManager.findFragmentById(R.id.questionnaire_container) as? DescriptionHost
        titleTextView.setTextOrHide(listener?.getScreenTitle())

        // The cached pair holds the button label first and its text color second.
        listener?.getCachedValue()?.let {
            rightButton.show()
            rightButton.setTextOrHide(it.first)
            rightButton.setTextColor(it.second)
        } ?: run {
            rightButton.hide()
        }
    }

    override fun onBackStackChanged() {
        updateButtons()
    }

    fun showFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.questionnaire_container, fragment, tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // getInt yields 0 when the key is absent; the value is null only when there are no
        // arguments.
        val questionnaireId = arguments?.getInt("questionnaire_id")
        getNavigator()?.let {
            presenter = QuestionnaireController(context, it, questionnaireId, TicketStatus.NoTicket)
        }
    }

    override fun onClick(view: View?) {
        // The right button asks the current DescriptionHost child to invalidate, and the left
        // button follows the same dismiss-or-pop rule as onKey.
        val id = view?.id
        if (id == R.id.quesitonnaire_left_button) {
            if (childFragmentManager.backStackEntryCount == 1) {
                dismiss()
            } else {
                childFragmentManager.popBackStackImmediate()
            }
        } else if (id == R.id.questionnaire_right_button) {
            (childFragmentManager.findFragmentById(R.id.questionnaire_container) as? DescriptionHost)?.onInvalidate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones get the full-screen style, while tablets keep the default floating dialog; the
        // style has to be set before the dialog is created.
        if (!requireContext().isTablet()) {
            setStyle(STYLE_NORMAL, R.style.ZenvatorTheme_FullScreenDialog)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentQuestionnaireBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire, container, false)
        binding.setColors(getNavigator()?.state?.colors)
        val view = binding.root
        view.findViewById<View>(R.id.questionnaire_container)
        toolbar = view.findViewById(R.id.questionnaire_toolbar)
        leftButton = view.findViewById(R.id.quesitonnaire_left_button)
        titleTextView = view.findViewById(R.id.questionnaire_title)
        rightButton = view.findViewById(R.id.questionnaire_right_button)
        // Registered here and removed in onDestroyView, so toolbar updates follow child changes
        // only while the view exists.
        childFragmentManager.addOnBackStackChangedListener(this)
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Lets the main activity drop its reference to this dialog once it closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? MainActivity)?.clearCurrentDialog()
    }

    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        // Only the down event of the back key is handled and consumed; any other key or event
        // returns false and falls through to default handling.
        if (event?.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
            if (childFragmentManager.backStackEntryCount == 1) {
                dismiss()
            } else {
                childFragmentManager.popBackStackImmediate()
            }
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Stops outside touches and the default cancel, so the user leaves through onKey or the
        // left button.
        isCancelable = false
        updateButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = this.presenter ?: return

        val questionnaire = presenter.questionnaire
        if (questionnaire?.questionnaireType != QuestionnaireType.SURVEY) {
            toolbar.show()
        } else {
            toolbar.hide()
        }
        // After recreation the child fragment manager restores its own stack, so the first
        // fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            // A survey opens the survey fragment in modal mode with a result built from null. A
            // null type opens the description. Any other type opens the result view if the
            // repository already has answers, and the description otherwise.
            val fragment: Fragment = when (questionnaire?.questionnaireType) {
                QuestionnaireType.SURVEY -> {
                    QuestionnaireSurveyFragment().also {
                        presenter.buildResult(null).let { result ->
                            questionnaire?.let { questionnaire ->
                                it.withArguments(QuestionnaireSurveyFragment.DisplayMode.MODAL, questionnaire, result)
                            }
                        }
                    }
                }
                null -> QuestionnaireDescriptionFragment()
                else -> {
                    if (presenter.getResultRepository().hasAnyAnswers()) {
                        presenter.createFragment()
                    } else {
                        QuestionnaireDescriptionFragment()
                    }
                }
            }
            addFragment(R.id.questionnaire_container, fragment, "INIT")
        }
    }
}
