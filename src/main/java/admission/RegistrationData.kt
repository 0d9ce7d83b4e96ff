/*
 * Holds one customer's registration row: that customer's festival dates and the chosen one,
 * questionnaires grouped by date (null key for undated ones), each questionnaire's status, and
 * whether each date is complete.
 */
package admission

import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Questionnaire
import app.lineup.Customer

data class RegistrationData(
    val customer: Customer,
    val headerTitle: String?,
    val dates: List<FestivalDate>,
    val selectedDate: FestivalDate?,
    val questionnaires: Map<FestivalDate?, List<Questionnaire>>,
    val statuses: Map<Questionnaire, RegistrationStatus>,
    val completionStates: Map<FestivalDate?, Boolean>,
    val dateDescription: String?
) {
    /**
     * The text uses other names than the properties, e.g. customerName for headerTitle.
     */
    override fun toString(): String =
        "AdmissionRegistrationItem(customer=$customer, customerName=$headerTitle, dates=$dates, " +
            "selectedDate=$selectedDate, questionnairesMap=$questionnaires, answerStateMap=$statuses, " +
            "isCompletedMap=$completionStates, dateDescription=$dateDescription)"
}
