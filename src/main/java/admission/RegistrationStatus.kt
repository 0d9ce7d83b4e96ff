package admission

import java.util.Locale

enum class RegistrationStatus {
    UNAVAILABLE,
    NOT_REGISTERED,
    REGISTERED,
    ;

    /**
     * Lowercased with the device default locale, so the result depends on that locale at enum
     * initialisation.
     */
    val lowercaseName: String = name.lowercase(Locale.getDefault())
}
