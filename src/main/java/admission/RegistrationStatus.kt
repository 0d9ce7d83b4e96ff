package admission

import java.util.Locale

enum class RegistrationStatus {
    UNAVAILABLE,
    NOT_REGISTERED,
    REGISTERED,
    ;

    /**
     * Lowercased with the root locale, so the result is the same on every device whatever its
     * locale.
     */
    val lowercaseName: String = name.lowercase(Locale.ROOT)
}
