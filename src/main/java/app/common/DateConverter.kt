package app.common

import java.util.Date

/**
 * Room type converter for the date columns: a Date is stored as epoch milliseconds, and null stays
 * null both ways.
 */
class DateConverter {
    fun toTimestamp(date: Date?): Long? = date?.time

    fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }
}
