/*
 * Resolves which questionnaire a dialog shows and builds the fragments, results and confirm rows
 * for it. When it is built, it reads the app state from the store to pick the questionnaire and
 * parses the bundled medical questionnaire JSON. Later calls read results from, and save them to,
 * the preference store in that same state. Results are keyed by questionnaire id, category and the
 * session's ticket id.
 */
package questionnaire

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.context.util.AppStore
import app.lineup.QuestionnaireResultKey
import app.lineup.QuestionnaireSection
import app.lineup.TicketSelection
import app.store.QuestionnaireResultStore
import app.store2.Action
import app.store2.AppState
import com.galtatro.R
import com.solbevia.zenvator.model.MedicalQuestionnaire
import com.solbevia.zenvator.model.MedicalQuestionnaireItem
import com.solbevia.zenvator.model.Questionnaire
import com.solbevia.zenvator.model.QuestionnaireResult
import com.solbevia.zenvator.model.QuestionnaireType
import questionnaire2.QuestionnaireImageFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import app.questionnaire.ui.QuestionnaireFragment as QuestionnaireSectionsFragment

class QuestionnaireController(context: Context, private val host: AppStore, private var questionnaireId: Int?, private val session: TicketSelection) {

    var questionnaire: Questionnaire? = null
    var medicalQuestionnaire: MedicalQuestionnaire
    /**
     * Always ZeroCount in this class, so every when on this value here takes the no-answers
     * branch.
     */
    val state: AnswerCount = AnswerCount.ZeroCount

    init {
        val savedState = host.value as AppState
        val questionnaires: List<Questionnaire> = savedState.questionnaires

        // With an id, the questionnaire must match it exactly; without one, the first medical
        // questionnaire with positive priority that is active now is taken. No match leaves the
        // questionnaire null.
        if (questionnaireId != null) {
            questionnaire = questionnaires.firstOrNull {
                it.questionnaireId == questionnaireId
            }
        } else {
            questionnaire = questionnaires.firstOrNull {
                it.questionnaireType == QuestionnaireType.MEDICAL && it.priority > 0 && it.isActiveNow()
            }
        }
        // Runs at once: reads the whole raw resource, closes the reader through use and decodes it
        // with an empty serializers module; malformed JSON makes the constructor throw.
        medicalQuestionnaire = {
            val resources = context.resources
            val text = resources.openRawResource(R.raw.medical_questionnaire).bufferedReader().use {
                it.readText()
            }
            val module = SerializersModule {}
            Json { serializersModule = module }.decodeFromString<MedicalQuestionnaire>(text)
        }.invoke()
    }

    /**
     * Because the state is ZeroCount, this returns a ResultFragment carrying the stored or blank
     * result under "result".
     */
    fun createFragment(): Fragment {
        return when(state) {
            AnswerCount.ZeroCount -> {
                val result = buildResult(null)
                ResultFragment().apply {
                    arguments = Bundle().apply { putParcelable("result", result) }
                }
            }
            is AnswerCount.MultipleCount -> {
                QuestionnaireAnswersFragment()
            }
        }
    }

    fun buildResult(category: String?): QuestionnaireResult {
        // Keys on the resolved questionnaire, 0 when there is none. A stored result wins.
        // Otherwise a new result is returned with no answers and cancelled set to false.
        val qrkey = QuestionnaireResultKey(questionnaire?.questionnaireId ?: 0, category, session.ticketId)
        return getResultRepository().findResult(qrkey) ?: QuestionnaireResult(qrkey.questionnaireId, qrkey.category, qrkey.ticketId, arrayListOf(), false)
    }
    fun fetchResult(category: String?): QuestionnaireResult? {
        // Keys on the resolved questionnaire too. Returns null, not a
        // blank result, when there is no questionnaire or nothing is stored.
        val key = questionnaire?.questionnaireId ?: return null
        val qrkey = QuestionnaireResultKey(key, category, session.ticketId)
        return getResultRepository().findResult(qrkey)
    }

    /**
     * Read from the current app state on each call rather than cached.
     */
    fun getResultRepository(): QuestionnaireResultStore {
        return (host.value as AppState).stores.preferenceStore
    }

    fun addDetailedItem(medicalItem: MedicalQuestionnaireItem, items: ArrayList<ConfirmItem>, result: QuestionnaireResult) {
        // The choice and its detail text are stored as two answers, e.g. "allergy" and
        // "allergy_detail". A not-ok "allergy" with detail "nuts" gives a visible row showing
        // "nuts".
        val choice = result.findAnswer(medicalItem.name)
        val textInput = result.findAnswer(medicalItem.name + "_detail")
        val text: String = textInput?.value ?: ""
        // Detail text is kept only for an answer that is not ok. Otherwise it is blanked and the
        // item is marked hidden.
        val isHidden = choice == null || choice.isOk()
        val textToShow = if (!isHidden) text else ""
        items.add(ConfirmItem.TextAreaItem(medicalItem.name, choice?.value ?: "", textToShow, isHidden))
    }

    fun addSimpleItem(medicalItem: MedicalQuestionnaireItem, items: java.util.ArrayList<ConfirmItem>, result: QuestionnaireResult) {
        val value = result.findAnswer(medicalItem.name)
        // A missing answer shows as an empty string; missing or ok marks the item positive.
        items.add(ConfirmItem.NormalItem(medicalItem.name, value?.value ?: "", value == null || value.isOk()))
    }

    fun createSectionFragment(result: QuestionnaireResult): Fragment? {
        // Null when no questionnaire was resolved. Surveys open as a modal, medical input starts
        // at index 0, personal info uses the section list, and any other type uses the image
        // screen with the questionnaire and result under "QUESTIONNAIRE" and "RESULT".
        val current = questionnaire ?: return null
        return when (current.questionnaireType) {
            QuestionnaireType.SURVEY -> QuestionnaireSurveyFragment().also {
                it.withArguments(QuestionnaireSurveyFragment.DisplayMode.MODAL, current, result)
            }
            QuestionnaireType.MEDICAL -> MedicalQuestionnaireInputFragment().also { it.setInputArguments(0, result) }
            QuestionnaireType.PERSONAL_INFO -> createSectionsFragment(result)
            else -> QuestionnaireImageFragment().apply { arguments = Bundle().apply { putParcelable("QUESTIONNAIRE", current); putParcelable("RESULT", result) } }
        }
    }

    fun createSectionsFragment(result: QuestionnaireResult): QuestionnaireSectionsFragment {
        val source = questionnaire?.items
        // groupBy keeps the order in which sections first appear, and the "agreement" section is
        // dropped. Items in sections a, b, a, agreement give [a with 2 items, b with 1]; no
        // questionnaire or no items gives an empty list.
        val sections = source
            ?.groupBy { it.section }
            ?.map { QuestionnaireSection(it.key, ArrayList(it.value)) }
            ?.filter { it.name != "agreement" }
            ?.let { ArrayList(it) }
            ?: ArrayList()

        return QuestionnaireSectionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("result", result)
                putParcelableArrayList("sections", sections)
            }
        }
    }

    fun submitResult(result: QuestionnaireResult) {
        // Stores the result as not yet submitted, so that QuestionnaireSubmitter sends it, and only
        // then dispatches the confirm action.
        val updated = result.copy(isSubmitted = false)
        getResultRepository().saveResult(updated)
        host.dispatch(Action.ConfirmAction)
    }

    companion object
}
