package questionnaire

/**
 * One row of the medical questionnaire's confirm screen; QuestionnaireConfirmAdapter has a view
 * type for each.
 */
sealed class ConfirmItem {
    data class IdentityItem(val name: String, val email: String) : ConfirmItem()
    data class TextFieldItem(val label: String, val value: String, val valid: Boolean) : ConfirmItem()
    data class TextAreaItem(val label: String, val value: String, val detail: String, val positive: Boolean) : ConfirmItem()
    data class NormalItem(val label: String, val value: String, val positive: Boolean) : ConfirmItem()
    object ButtonItem : ConfirmItem()
}
