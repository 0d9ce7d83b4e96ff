/*
 * Holds the ordered pages of a walkthrough, both parcelable and serializable.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Walkthrough(
    val pages: ArrayList<WalkthroughPage>
) : Parcelable
