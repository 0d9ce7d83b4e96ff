/*
 * Builds a string key for a questionnaire result from the questionnaire id.
 */
package app.lineup

data class QuestionnaireResultKey(
    var questionnaireId: Int,
    var category: String?,
    var ticketId: Int?
) {
    fun toKey(): String {
        // Starts from the id, then extends the key only for non-null fields.
        var key = "questionnaire_$questionnaireId"
        if (category != null) {
            key += "${key}_cateogry_$category"
        }
        if (ticketId != null) {
            key += "${key}_ticket_id_$ticketId"
        }
        return key
    }
}
