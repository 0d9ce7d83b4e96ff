/*
 * Tells whether a walkthrough page shows a screenshot or a plain image.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class WalkthroughImageType : Parcelable {
    SCREENSHOT,
    IMAGE
}
