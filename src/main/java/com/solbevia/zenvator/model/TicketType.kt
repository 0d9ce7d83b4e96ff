/*
 * Builds parcelable, serializable ticket types from a flat list of included API records, linking
 * each one to the other records in the same list by id. fromIncludedData makes four passes over
 * that list. The first three collect categories, festival dates and areas by their record type.
 * The last turns each ticket-type record into a TicketType and attaches the collected objects
 * whose ids its relationships name.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.api.TicketTypeAreaData
import com.solbevia.zenvator.api.TicketTypeCategoryData
import com.solbevia.zenvator.api.TicketTypeData
import com.solbevia.zenvator.api.TicketTypeFestivalDateData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TicketType(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String?,
    val category: TicketTypeCategory?,
    var festivalDates: ArrayList<FestivalDate>,
    var areas: ArrayList<Area> = arrayListOf(),
    var numberOfPeople: Int
): Parcelable {
    /**
     * A non-null subtitle is joined with one space, so "Day" and "Pass" give "Day Pass"; an empty
     * subtitle still leaves a trailing space.
     */
    val fullTitle: String
        get() = if (subtitle != null) {
            "$title $subtitle"
        } else {
            title
        }

    companion object {
        fun fromIncludedData(includedData: List<TicketIncludedData>): List<TicketType> {
            val ticketTypeCategories = includedData.mapNotNull { includedData ->
                val attr = includedData
                when (attr) {
                    is TicketTypeCategoryData -> {
                        // A category whose id is not an integer is skipped, so ticket types
                        // pointing at it end up with a null category.
                        val categoryId = attr.id.toIntOrNull() ?: return@mapNotNull null
                        TicketTypeCategory(
                            id = categoryId,
                            priority = attr.attributes.priority,
                            title = attr.attributes.title,
                            subtitle = attr.attributes.subtitle
                        )
                    }
                    else -> null
                }
            }
            // Any null returned by FestivalDate.fromTicketTypeData is dropped by mapNotNull.
            val ticketTypeFestivalDates = includedData.mapNotNull { includedData ->
                val attr = includedData
                when (attr) {
                    is TicketTypeFestivalDateData -> FestivalDate.fromTicketTypeData(attr)
                    else -> return@mapNotNull null
                }
            }
            val ticketTypeAreas = includedData.mapNotNull { includedData ->
                val attr = includedData
                when (attr) {
                    is TicketTypeAreaData -> Area(attr)
                    else -> return@mapNotNull null
                }
            }
            return includedData.mapNotNull { includedData ->
                val attr = includedData
                when (attr) {
                    is TicketTypeData -> {
                        // A ticket type whose id is not an integer is left out of the result
                        // entirely.
                        val ticketId = attr.id.toIntOrNull() ?: return@mapNotNull null
                        // Missing relationships give a null category id or empty id lists instead
                        // of failing.
                        val categoryId = attr.relationships.category?.data?.id?.toIntOrNull()
                        val festivalDateIds = attr.relationships.festivalDates?.data?.mapNotNull {
                            it.id.toIntOrNull()
                        } ?: listOf<Int>()
                        val areaIds = attr.relationships.areas?.data?.mapNotNull { it.id.toIntOrNull() } ?: listOf<Int>()
                        TicketType(
                            id = ticketId,
                            priority = attr.attributes.priority,
                            title = attr.attributes.title,
                            subtitle = attr.attributes.subtitle,
                            category = ticketTypeCategories.find {
                                // find returns the first match, so duplicate category ids resolve
                                // to the earliest one in the list.
                                categoryId != null && it.id == categoryId
                            },
                            festivalDates = ticketTypeFestivalDates.filter {
                                // The filter keeps the order of the included list rather than the
                                // relationship order, and repeated ids do not repeat a date.
                                festivalDateIds.contains(it.id)
                            }.let {
                                // The filtered list is copied into an ArrayList to match the
                                // field's type.
                                ArrayList<FestivalDate>(it)
                            },
                            areas = ticketTypeAreas.filter {
                                areaIds.contains(it.id)
                            }.let {
                                ArrayList<Area>(it)
                            },
                            numberOfPeople = attr.attributes.numberOfPeople
                        )
                    }
                    else -> null
                }
            }
        }
    }
}
