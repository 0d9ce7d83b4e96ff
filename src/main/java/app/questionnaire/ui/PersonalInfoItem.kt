/*
 * Rows of the personal-info list: a title that may be null, a questionnaire section, or an inline
 * choices row.
 */
package app.questionnaire.ui

import app.lineup.QuestionnaireRow
import app.lineup.QuestionnaireSection

sealed class PersonalInfoItem {
    data class Title(val title: String?) : PersonalInfoItem()
    data class Section(val section: QuestionnaireSection) : PersonalInfoItem()
    data class ChoicesInline(val viewItem : QuestionnaireRow.ChoicesInline) : PersonalInfoItem()
}
