/*
 * Names the kinds of remote resource, and kotlinx.serialization writes and reads each one under
 * the lowercase name in its @SerialName rather than the constant name. The three updaters in this
 * package each report one of these as their resourceType.
 */
package com.solbevia.zenvator.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoteResourceType {

    @SerialName("string")
    STRING,

    @SerialName("color")
    COLOR,

    @SerialName("drawable")
    DRAWABLE,

    @SerialName("app")
    APP,

    @SerialName("timetable")
    TIMETABLE,

    @SerialName("map")
    MAP,

    @SerialName("home")
    HOME,

    @SerialName("merch")
    MERCH,

    @SerialName("media")
    MEDIA,

    @SerialName("information")
    INFORMATION,

    @SerialName("help")
    HELP,

    @SerialName("notification")
    NOTIFICATION,

    @SerialName("notice")
    NOTICE,

    @SerialName("congestion")
    CONGESTION,

    @SerialName("questionnaire")
    QUESTIONNAIRE,

    /**
     * Multi-word kinds use snake_case in serialized form, so RESERVATION_ORDER is written and read
     * as reservation_order.
     */
    @SerialName("reservation_order")
    RESERVATION_ORDER,

    @SerialName("cart")
    CART,

    @SerialName("merch_order")
    MERCH_ORDER,

    @SerialName("ticket")
    TICKET,

    @SerialName("pass")
    PASS

}
