/*
 * Groups passes into bundles that share a reservation record and moves them between Android
 * components through a Parcel. bundlePasses builds and orders the list from flat passes, and
 * replacePass swaps an updated pass into a bundle's mutable list. writeToParcel and CREATOR must
 * use one field order: category, then a record-presence flag with the record, then a pass count
 * with the passes.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class PassBundle(
    val category: ReservationCategory,
    val record: PassRecord?,
    val passes: ArrayList<Pass>
) : Parcelable {
    /**
     * Returns null when the bundle has no passes.
     */
    fun firstPassType(): PassType? = passes.firstOrNull()?.passType

    /**
     * Changes the list in place at the first pass whose id matches, so order is kept; when no id
     * matches, nothing changes.
     */
    fun replacePass(newPass: Pass) {
        passes.indexOfFirst { it.id == newPass.id }.takeIf { it >= 0 }?.let {
            passes[it] = newPass
        }
    }

    companion object {
        /**
         * groupBy keys on PassRecord data-class equality, so passes whose records are equal in
         * every field land in one bundle; each bundle's category is taken from its first pass.
         */
        fun bundlePasses(passes: List<Pass>): ArrayList<PassBundle> {
            return passes.groupBy { it.record }
                .let { group ->
                    group.flatMap { (record, passesOfRecord) ->
                        val cat = passesOfRecord.firstOrNull()?.category ?: return@flatMap emptyList()
                        // With a record, one bundle holds all of that record's passes in input
                        // order.
                        if (record != null) {
                            listOf(
                                PassBundle(
                                    category = cat,
                                    record = record,
                                    passes = ArrayList(passesOfRecord)
                                )
                            )
                        } else {
                            // Without a record, each pass gets its own bundle, so three passes
                            // with no record give three bundles.
                            passesOfRecord.map {
                                PassBundle(
                                    category = cat,
                                    record = null as PassRecord?,
                                    passes = arrayListOf(it)
                                )
                            }
                        }
                    }
                }
                .let { bundlePasses ->
                    // Bundles without a finish time or not yet finished come first, sorted by start;
                    // finished ones follow, latest start first.
                    val future = bundlePasses
                        .filter { it.record?.finishAt?.let { f -> f.time >= Date().time } ?: true }
                        .sortedBy { it.record?.startAt }
                    // Past bundles are those whose finishAt is before now, taking now within this
                    // call. Sorting ascending and then reversing orders starts 1, 3, 2 as 3, 2, 1,
                    // and puts bundles with no startAt last.
                    val past = bundlePasses
                        .filter { !(it.record?.finishAt?.let { f -> f.time >= Date().time } ?: true) }
                        .sortedBy { it.record?.startAt }
                        .reversed()

                    // Upcoming or open-ended bundles always come before finished ones.
                    ArrayList<PassBundle>().also {
                        it.addAll(future)
                        it.addAll(past)
                    }
                }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PassBundle> = object : Parcelable.Creator<PassBundle> {
            // Reads in the exact order writeToParcel writes: category, then a flag and the record
            // if the flag is not zero, then a count and that many passes.
            override fun createFromParcel(source: Parcel): PassBundle = PassBundle(
                category = ReservationCategory.CREATOR.createFromParcel(source),
                record = run { if (source.readInt() != 0) PassRecord.CREATOR.createFromParcel(source) else null },
                passes = ArrayList<Pass>().also { l ->
                    repeat(source.readInt()) {
                        l.add(Pass.CREATOR.createFromParcel(source))
                    }
                }
            )

            override fun newArray(size: Int): Array<PassBundle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        category.writeToParcel(dest, flags)
        // The flag lets the reader tell whether record bytes follow, since a null record writes
        // nothing else.
        record.let { rec ->
            if (rec != null) {
                dest.writeInt(1)
                rec.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
        }
        // The count comes first because CREATOR repeats a pass read that many times.
        dest.writeInt(passes.size)
        passes.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
