/*
 * Sealed row models for a party detail list, so a when over a row can cover every kind
 * exhaustively.
 */
package app.party.view

import com.solbevia.zenvator.model.Ticket

sealed class PartyDetailItem {
    object DescriptionHeader : PartyDetailItem()

    data class SectionHeader(
        val title: String
    ) : PartyDetailItem()

    /**
     * Inside this class, this Ticket hides the imported model Ticket, so the model type has to be
     * written fully qualified.
     */
    data class Ticket(
        val ticket: com.solbevia.zenvator.model.Ticket
    ) : PartyDetailItem()

    data class Item(
        val key: com.solbevia.zenvator.model.Ticket,
        val title: String?,
        val detail: String?,
        val detailColor: Int,
        val showIcon: Boolean,
        val showAccessory: Boolean
    ) : PartyDetailItem()

    data class Footer(
        val showPrimary: Boolean,
        val showSecondary: Boolean
    ) : PartyDetailItem()
}
