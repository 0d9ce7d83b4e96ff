package admission

import com.galtatro.R

/**
 * A line of the admission completion's header (AdmissionItem.Header): its text is the string
 * resource [message].
 */
enum class HeaderMessage(val message: Int) {
    /** The customer's admission is registered for the date: the screen is shown at the gate. */
    REGISTERED(R.string.admission_completion_registered),
}
