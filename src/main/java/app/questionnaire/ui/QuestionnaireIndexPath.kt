/*
 * Locates one questionnaire item by section and item indices; equality compares both.
 */
package app.questionnaire.ui

data class QuestionnaireIndexPath(val section: Int, val item: Int) {

    override fun toString(): String {
        return "QuestionnairePersonalInfoIndexPath(section=$section, item=$item)"
    }
}
