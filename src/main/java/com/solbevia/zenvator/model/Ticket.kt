/*
 * Builds Ticket values from API payloads: fromResource and fromIncludedData first collect ticket
 * types and parties from included entries, then fromTicketData resolves each ticket's type and
 * party links by id and hands the pieces to create, which copies the attribute fields. Tickets
 * whose id is not an integer or whose type cannot be found are dropped. A Ticket can also say
 * whether it covers a festival date or a party, and it picks a localized status label.
 */
package com.solbevia.zenvator.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.TicketAttributes
import com.solbevia.zenvator.api.TicketData
import com.solbevia.zenvator.api.TicketIncludedData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.context.util.stringByName

@Parcelize
@Serializable
data class Ticket(
    @SerialName("id") val id: Int,
    val type: TicketType,
    var name: String?,  // ticket attribute name, Nullable
    @SerialName("reference_number") val referenceNumber: String?,
    @SerialName("phone_number") val phoneNumber: String?,
    val email: String?,
    val secondaryEmail: String?,
    val agency: String?,
    val group: String?,
    var parties: ArrayList<Party>,
    val registered: Boolean?,
    val companionsAllRegistered: Boolean?
) : Parcelable {

    /** The ticket's id, under the name the screens read it by. */
    val ticketId: Int get() = id

    companion object {
        fun create(
            id: Int,
            attributes: TicketAttributes,
            type: TicketType,
            parties: ArrayList<Party>
        ): Ticket {
            return Ticket(
                id,
                type,
                attributes.name,
                attributes.referenceNumber,
                attributes.phoneNumber,
                attributes.email,
                attributes.secondaryEmail,
                attributes.agency,
                attributes.group,
                parties,
                attributes.registered,
                attributes.companionsAllRegistered
            )
        }

        fun fromTicketData(
            data: TicketData,
            types: List<TicketType>,
            parties: List<Party>
        ): Ticket? {
            // A non-numeric id yields null, and the mapNotNull callers then drop that ticket.
            val id = data.id.toIntOrNull() ?: return null
            val typeId = data.relationships.ticketType.data?.id?.toIntOrNull()
            // A missing or non-numeric type id leaves typeId null, which matches no type, so the
            // ticket is dropped rather than given a default type.
            val type = types.firstOrNull { it.id == typeId } ?: return null
            val rel = data.relationships.parties?.data
            // Parties are kept by comparing the string relationship ids with party.id.toString().
            // With no parties relationship, rel is null and the list ends up empty. For example,
            // rel ids "3" and "7" keep only parties 3 and 7.
            val filteredParties = parties.filter { party ->
                rel?.any { it.id == party.id.toString() } == true
            }
            return create(id, data.attributes, type, ArrayList(filteredParties))
        }

        fun fromResource(resource: APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>): List<Ticket> {
            // A missing included section counts as empty, so no types are found and every ticket
            // is then dropped.
            val types = TicketType.fromIncludedData(resource.included ?: emptyList())
            val parties = Party.fromIncludedData(resource.included ?: emptyList())
            return resource.data.mapNotNull { data ->
                fromTicketData(data, types, parties)
            }
        }

        fun fromIncludedData(data: List<TicketIncludedData>): List<Ticket> {
            val types = TicketType.fromIncludedData(data)
            val parties = Party.fromIncludedData(data)
            // Only TicketData entries become tickets; other included kinds only feed the type and
            // party lookups.
            return data.mapNotNull {
                when (it) {
                    is TicketData -> fromTicketData(it, types, parties)
                    else -> null
                }
            }
        }
    }

    fun hasDate(date: FestivalDate): Boolean {
        // Dates are matched by id, so the passed date need not be the same instance.
        return type.festivalDates.any { it.id == date.id }
    }

    fun hasParty(party: Party): Boolean {
        return parties.any { it.id == party.id }
    }

    fun getStatusLabel(context: Context): String? {
        return when {
            // A null registered value falls to the not-registered label.
            registered == true -> {
                context.stringByName("ticket_status_registered")
            }
            else -> {
                context.stringByName("ticket_status_not_registered")
            }
        }
    }
}
