package app.mypage

import java.util.Locale

enum class ItemType {
    TICKET,
    PARTY,
    RESERVATION_ORDER;

    /**
     * Uses a locale-neutral lowering, so the result is the same on every device.
     */
    fun toLowerName() = name.lowercase(Locale.ROOT)
}
