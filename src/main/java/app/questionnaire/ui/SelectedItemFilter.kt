package app.questionnaire.ui

import app.lineup.QuestionnaireRow

// Matches the inline-choices row whose item has the same id as the given row's item
class SelectedItemFilter(private val itemProvider: QuestionnaireRow): (PersonalInfoItem) -> Boolean {

    /**
     * Title and Section rows never match, even when a section holds that item.
     */
    override fun invoke(row: PersonalInfoItem) : Boolean{

        return when (row) {
            is PersonalInfoItem.ChoicesInline -> {
                row.viewItem.item.id == itemProvider.questionnaireItem()?.id
            }
            else -> false
        }
    }
}
