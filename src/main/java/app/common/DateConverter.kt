package app.common

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room type converter for the date columns: a Date is stored as epoch milliseconds, and null stays
 * null both ways.
 */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }
}
