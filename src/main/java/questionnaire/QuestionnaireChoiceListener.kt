/*
 * Links choice buttons to their owner: taps go to onChoiceSelected, and isSelected sets each
 * button's selected state.
 */
package questionnaire

import com.solbevia.zenvator.model.QuestionnaireChoice

interface QuestionnaireChoiceListener {
    fun onChoiceSelected(
        choice: QuestionnaireChoice
    )

    fun isSelected(
        choice: QuestionnaireChoice
    ): Boolean
}
