/*
 * Lineup sectioning choice; each constant serializes under its lowercase SerialName text.
 */
package com.solbevia.zenvator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LineupSectionedBy {
    @SerialName(value = "initial_letter")
    INITIAL_LETTER,
    @SerialName(value = "stage")
    STAGE
}
