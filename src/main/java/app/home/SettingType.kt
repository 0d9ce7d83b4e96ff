/*
 * Lists the settings entries with fixed integer codes, and fromCode finds an entry by its code.
 */
package app.home

enum class SettingType(val code: Int) {
    FEEDBACK(0),
    REVIEW(1),
    QUESIONNAIRE(2),
    TENANTS(3),
    TERMS(4),
    PRIVACY_POLICY(5),
    CREDIT(6),
    LICENSE(7),
    VERSION(8),
    NEWS_NOTIFICATION(9),
    MY_TIMETABLE_REMINDER(10),
    SIGNIN(11),
    SIGNOUT(12),
    CUSTOM(13);

    companion object {
        /**
         * Throws NoSuchElementException for a code that no entry has, such as 14.
         */
        fun fromCode(code: Int) = values().first { it.code == code }
    }
}
