/*
 * Implemented by the fragment that opens QuestionnaireChoiceDialog; it receives the chosen choice
 * and says which choices show as selected.
 */
package questionnaire

import com.solbevia.zenvator.model.QuestionnaireChoice
import app.lineup.QuestionnaireRow

interface QuestionnaireChoiceHost {
    fun dismissDialog() {}
    fun onChoiceChosen(
        item: QuestionnaireRow.ChoicesDialog,
        choice: QuestionnaireChoice
    )

    fun isChoiceSelected(
        row: QuestionnaireRow,
        choice: QuestionnaireChoice
    ): Boolean
}
