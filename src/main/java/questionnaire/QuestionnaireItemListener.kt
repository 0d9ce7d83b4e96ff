/*
 * Lets an adapter read and toggle item state held by its host.
 */
package questionnaire

import com.solbevia.zenvator.model.QuestionnaireItem

interface QuestionnaireItemListener {
    fun onItemClicked(item: QuestionnaireItem)

    fun isItemChecked(item: QuestionnaireItem): Boolean
}
