/*
 * Invitation channels; each lowercased name keys the adapter's string and icon lookups.
 */
package com.solbevia.zenvator.party

enum class InvitationMethod {
    LINE,
    EMAIL,
    SMS;
}
