/*
 * Describes one walkthrough page by its name and image kind, both parcelable and serializable.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class WalkthroughPage(val name: String, val imageType: WalkthroughImageType) : Parcelable
