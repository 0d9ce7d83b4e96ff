/*
 * Body holding one callback action, keyed callback_action and encoded by the enum's SerialName
 * strings.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterRequestTokenParams(
    @SerialName("callback_action") val callbackAction: TwitterLoginCallbackAction
)
