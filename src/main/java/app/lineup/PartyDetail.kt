/*
 * Combines a party, its tickets and two permission flags, built from an API resource and passed
 * between Android components as a Parcelable. fromResource takes the party from the resource and
 * the tickets from its included entries. writeToParcel and CREATOR.createFromParcel must agree on
 * the order: party, ticket count, each ticket, then canInvite and canLeave as 1 or 0.
 */
package app.lineup

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.PartyDetailData
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.Ticket
import kotlinx.parcelize.parcelableCreator

data class PartyDetail (
    var party: Party,
    var tickets: List<Ticket>,
    var canInvite: Boolean,
    var canLeave: Boolean,
): Parcelable {
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        party.writeToParcel(dest, flags)
        // The count comes first so the reader knows how many tickets follow; two tickets write 2
        // and then each ticket in list order.
        dest.writeInt(tickets.size)
        tickets.forEach {
            it.writeToParcel(dest, flags)
        }
        // The reader treats any non-zero int as true.
        dest.writeInt(if(this.canInvite) 1 else 0)
        dest.writeInt(if(this.canLeave) 1 else 0)
    }

    companion object {

        /**
         * Returns null when the party cannot be built; a missing included list only gives an empty
         * ticket list.
         */
        fun fromResource(resource: APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>): PartyDetail? {
            val party = Party.fromResource(resource) ?: return null
            val tickets = Ticket.fromIncludedData(resource.included ?: listOf())

            return PartyDetail(
                party,
                tickets,
                resource.data.attributes.canInvite,
                resource.data.attributes.canLeave,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PartyDetail> = object : Parcelable.Creator<PartyDetail> {
            override fun createFromParcel(source: Parcel): PartyDetail {
                val party = Party.CREATOR.createFromParcel(source)
                val ticketsSize = source.readInt()
                val tickets = ArrayList<Ticket>(ticketsSize)
                var listInitialIndex = 0
                // Reads exactly ticketsSize tickets, so a count of 0 leaves the list empty.
                while (listInitialIndex != ticketsSize) {
                    tickets.add(parcelableCreator<Ticket>().createFromParcel(source))
                    listInitialIndex++
                }
                // Kotlin evaluates arguments left to right, so canInvite is read before canLeave,
                // matching the write order.
                return PartyDetail(
                    party, tickets,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PartyDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
