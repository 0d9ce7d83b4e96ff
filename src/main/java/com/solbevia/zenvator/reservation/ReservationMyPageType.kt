/*
 * My-page modes read from serialized data as "ticket", "user_account" and "none".
 */
package com.solbevia.zenvator.reservation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReservationMyPageType {
    /** チケット表示 */
    @SerialName("ticket")
    TICKET,

    @SerialName("user_account")
    USER_ACCOUNT,

    /** マイページなし */
    @SerialName("none")
    NONE
}
