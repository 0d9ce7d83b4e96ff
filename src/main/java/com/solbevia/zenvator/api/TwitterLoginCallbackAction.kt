/*
 * Serializable set of three callback actions.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TwitterLoginCallbackAction {
    /**
     * Each constant is encoded by its lowercase SerialName rather than its constant name, so
     * SIGNIN becomes signin.
     */
    @SerialName("connect")
    CONNECT,
    @SerialName("signin")
    SIGNIN,
    @SerialName("retrieve")
    RETRIEVE,
}
