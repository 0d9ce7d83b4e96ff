/*
 * Builds pickup-date models from a JSON:API included list and links each one to its slot and
 * category by numeric id. fromIncludedData first converts the slot and category entries. It then
 * passes each PickupDateData entry to fromPickupDateData, which resolves the relationships against
 * those lists.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import com.solbevia.zenvator.api.PickupDateData
import com.solbevia.zenvator.api.ReservationIncludedData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PickupDate(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val section: String,

    // Hierarchical data, will be resolved through interpreting JSON:API representation
    val slot: PassRecord? = null,
    val category: PickupDateCategory? = null,

    val availability: ReservationOrderableAvailability? = null,
) : Parcelable {
    /**
     * Joins the category subtitle, the category title and the own title with single spaces and
     * skips null parts; for example "Row", "B" and "12" give "Row B 12".
     */
    val fullTitle: String
        get() = buildString {
            category?.subtitle?.let {
                append(it)
                append(" ")
            }

            category?.title?.let {
                append(it)
                append(" ")
            }

            append(title)
        }

    companion object {
        fun fromIncludedData(data: List<ReservationIncludedData>): List<PickupDate> {
            // Slot entries whose conversion returns null are dropped, so a relationship pointing
            // to them later resolves to null.
            val slots = data.filter { it.getType() == "slot" }.mapNotNull { PassRecord.fromReservationData(it) }
            val categories = PickupDateCategory.fromIncludedData(data)
            // Entries other than PickupDateData map to null and are filtered out, and input order
            // is kept.
            return data.mapNotNull { it ->
                when (it) {
                    is PickupDateData -> fromPickupDateData(it, categories, slots)
                    else -> null
                }
            }
        }

        fun fromPickupDateData(data: PickupDateData, categories: List<PickupDateCategory>, slots: List<PassRecord>): PickupDate {
            val categoryId = data.relationships?.category?.data?.id?.toIntOrNull()
            // A missing or non-numeric id leaves categoryId null; firstOrNull takes the first
            // category with an equal id, or null if none match.
            val category = categories.firstOrNull { categoryId == it.id }

            val slotId = data.relationships?.slot?.data?.id?.toIntOrNull()
            val slot = slots.firstOrNull { slotId == it.id }

            return PickupDate(
                id = data.id.toInt(),
                priority = data.attributes.priority,
                title = data.attributes.title,
                subtitle = data.attributes.subtitle,
                section = data.attributes.section ?: "",
                slot = slot,
                category = category,
                availability = data.attributes.availability,
            )
        }
    }
}
