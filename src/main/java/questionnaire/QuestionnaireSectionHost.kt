/*
 * Host contract for inline choice rows: it receives a ChoicesInline row's chosen choice and says
 * which choices show as selected.
 */
package questionnaire

import com.solbevia.zenvator.model.QuestionnaireChoice
import app.lineup.QuestionnaireRow

interface QuestionnaireSectionHost {
    fun onSectionChoiceChosen(
        item: QuestionnaireRow.ChoicesInline,
        choice: QuestionnaireChoice
    )

    fun isChoiceSelected(
        item: QuestionnaireRow,
        choice: QuestionnaireChoice
    ): Boolean
}
