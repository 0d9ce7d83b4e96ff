/*
 * Pairs an id with a kind string as play parameters, usable with kotlinx serialization and
 * passable through a Parcel.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AppleMusicPlayParameters(
    var id: String,
    var kind: String,
) : Parcelable
