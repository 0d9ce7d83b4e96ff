package app.mypage

import java.util.Locale

enum class ItemType {
    TICKET,
    PARTY,
    RESERVATION_ORDER;

    /**
     * Uses the device locale, so some letters may lower differently per locale.
     */
    fun toLowerName() = name.lowercase(Locale.getDefault())
}
