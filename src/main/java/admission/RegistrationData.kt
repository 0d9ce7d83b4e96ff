package admission

import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Questionnaire
import app.lineup.Customer

/**
 * One customer's row: its dates, the chosen date, and questionnaires and completion keyed by date,
 * where null means no date.
 */
data class RegistrationData(
    val customer: Customer,
    val customerName: String?,
    val dates: List<FestivalDate>,
    val selectedDate: FestivalDate?,
    val questionnairesMap: Map<FestivalDate?, List<Questionnaire>>,
    val answerStateMap: Map<Questionnaire, RegistrationStatus>,
    val isCompletedMap: Map<FestivalDate?, Boolean>,
    val dateDescription: String?
) {
    /**
     * Prints the label AdmissionRegistrationItem rather than the class name.
     */
    override fun toString(): String =
        "AdmissionRegistrationItem(customer=$customer, customerName=$customerName, dates=$dates, " +
            "selectedDate=$selectedDate, questionnairesMap=$questionnairesMap, answerStateMap=$answerStateMap, " +
            "isCompletedMap=$isCompletedMap, dateDescription=$dateDescription)"
}
