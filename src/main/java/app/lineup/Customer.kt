/*
 * Models the kinds of customer as a sealed, Parcelable hierarchy, where each variant has its own
 * hand-written CREATOR that mirrors its writeToParcel. No variant writes a tag naming itself, so a
 * reader must already know which subclass's CREATOR to use. Each createFromParcel must read
 * exactly what the matching writeToParcel wrote, in the same order.
 */
package app.lineup

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.model.Ticket
import kotlinx.parcelize.parcelableCreator

sealed class Customer : Parcelable {
    object DefaultCustomer : Customer() {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultCustomer> {
            // The matching writeToParcel writes one int, 1. It is read here and discarded so the
            // parcel position advances past it, and then the singleton is returned.
            override fun createFromParcel(source: Parcel): DefaultCustomer {
                source.readInt()
                return DefaultCustomer
            }

            override fun newArray(size: Int): Array<DefaultCustomer?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data class TicketCustomer(val ticket: Ticket) : Customer() {
        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR = object : Parcelable.Creator<TicketCustomer> {
                override fun createFromParcel(source: Parcel): TicketCustomer {
                    // Uses the creator generated for Ticket, so it reads exactly the bytes that
                    // ticket.writeToParcel writes below.
                    val ticket = parcelableCreator<Ticket>().createFromParcel(source)
                    return TicketCustomer(ticket)
                }

                override fun newArray(size: Int): Array<TicketCustomer?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            ticket.writeToParcel(dest, flags)
        }
    }

    data class CompanionCustomer(val number: Int) : Customer() {
        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR = object : Parcelable.Creator<CompanionCustomer> {
                override fun createFromParcel(source: Parcel): CompanionCustomer {
                    // Reads back the single int that writeToParcel wrote.
                    return CompanionCustomer(source.readInt())
                }

                override fun newArray(size: Int): Array<CompanionCustomer?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(number)
        }
    }
}
