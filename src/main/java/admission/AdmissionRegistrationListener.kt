/*
 * Callbacks that registration list rows raise when the user taps the action button, picks a date,
 * completes a registration or opens a questionnaire.
 */
package admission

import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Questionnaire

interface AdmissionRegistrationListener {
    fun onActionClicked()
    fun onDateSelected(registrationData: RegistrationData, date: FestivalDate)
    fun onRegistrationCompleted(registrationData: RegistrationData, date: FestivalDate?)
    fun onQuestionnaireClicked(registrationData: RegistrationData, questionnaire: Questionnaire)
}
