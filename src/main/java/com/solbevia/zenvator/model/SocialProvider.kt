/*
 * Lists the four external account providers: Twitter, Facebook, Spotify and Apple ID.
 */
package com.solbevia.zenvator.model

enum class SocialProvider {
    TWITTER,
    FACEBOOK,
    SPOTIFY,
    APPLE_ID
}
