/*
 * Ranks reservation batches as a parcelable enum of NONE plus five levels. Each level has a
 * numeric rank and a display string that is looked up by resource name.
 */
package com.solbevia.zenvator.model

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.context.util.stringByName

@Parcelize
enum class OrderCategory : Parcelable {
    NONE,
    PRIMARY,
    SECONDARY,
    TERTIARY,
    QUATERNARY,
    QUINARY;

    /**
     * The rank follows declaration order, from 0 for NONE to 5 for QUINARY, so it matches ordinal
     * only while the constants keep this order.
     */
    fun getRank(): Int {
        return when (this) {
            NONE -> 0
            PRIMARY -> 1
            SECONDARY -> 2
            TERTIARY -> 3
            QUATERNARY -> 4
            QUINARY -> 5
        }
    }

    /**
     * NONE has no name and returns null. The other levels resolve strings by resource name at
     * runtime, so a renamed resource is not caught at compile time.
     */
    fun getDisplayName(context: Context): String? {
        return when (this) {
            NONE -> null
            PRIMARY -> context.stringByName("reservation_batch_primary")
            SECONDARY -> context.stringByName("reservation_batch_secondary")
            TERTIARY -> context.stringByName("reservation_batch_tertiary")
            QUATERNARY -> context.stringByName("reservation_batch_quaternary")
            QUINARY -> context.stringByName("reservation_batch_quinary")
        }
    }

    companion object {
        /**
         * Lists the five batch levels in rank order and leaves out NONE. A new list is built on
         * each call.
         */
        fun getBatchLevels(): List<OrderCategory> {
            return listOf(
                PRIMARY,
                SECONDARY,
                TERTIARY,
                QUATERNARY,
                QUINARY
            )
        }
    }
}
