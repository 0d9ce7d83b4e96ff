package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.PartyData
import com.solbevia.zenvator.api.PartyDetailData
import com.solbevia.zenvator.api.PartyRelationships
import com.solbevia.zenvator.api.TicketIncludedData
import kotlinx.serialization.Serializable

/**
 * A party of tickets that reserve together. festivalDate is the date the party is for, found among
 * the included festival dates; it is null when the party names none.
 */
@Serializable
data class Party(
    val id: Int,
    val name: String,
    val festivalDate: FestivalDate? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match CREATOR: id, name, then the festival date (null allowed).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeParcelable(festivalDate, flags)
    }

    companion object {
        /**
         * Only PartyData entries become parties, in input order; a non-numeric id drops the party.
         */
        fun fromIncludedData(data: List<TicketIncludedData>): List<Party> {
            val dates = FestivalDate.fromTicketIncludedData(data)
            return data.mapNotNull {
                when (it) {
                    is PartyData -> create(it.id, it.attributes.name, it.relationships, dates)
                    else -> null
                }
            }
        }

        /**
         * Returns null when the party id is not numeric.
         */
        fun fromResource(resource: APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>): Party? {
            val dates = FestivalDate.fromTicketIncludedData(resource.included ?: emptyList())
            return create(resource.data.id, resource.data.attributes.name, resource.data.relationships, dates)
        }

        private fun create(id: String, name: String, relationships: PartyRelationships, dates: List<FestivalDate>): Party? {
            val partyId = id.toIntOrNull() ?: return null
            val dateId = relationships.festivalDate.data?.id?.toIntOrNull()
            return Party(partyId, name, dates.firstOrNull { it.id == dateId })
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Party> = object : Parcelable.Creator<Party> {
            override fun createFromParcel(source: Parcel): Party = Party(
                source.readInt(),
                source.readString()!!,
                source.readParcelable(FestivalDate::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Party?> = arrayOfNulls(size)
        }
    }
}
