/*
 * Lists the kinds of external links and maps each one to a fixed English display label through
 * getLabel.
 */
package com.solbevia.zenvator.model

enum class ExternalLinkType {
    WEBSITE,
    FACEBOOK,
    TWITTER,
    INSTAGRAM,
    APPLE_MUSIC,
    SPOTIFY,
    LINE_MUSIC,
    AWA,
    YOUTUBE,
    YOUTUBE_VIDEO;

    fun getLabel() = when (this) {
        WEBSITE -> "Website"
        FACEBOOK -> "Facebook"
        TWITTER -> "Twitter"
        INSTAGRAM -> "Instagram"
        APPLE_MUSIC -> "Apple Music"
        SPOTIFY -> "Spotify"
        LINE_MUSIC -> "LINE Music"
        AWA -> "AWA"
        // YOUTUBE and YOUTUBE_VIDEO return the same label, so the label alone cannot tell them
        // apart.
        YOUTUBE -> "YouTube"
        YOUTUBE_VIDEO -> "YouTube"
    }

    companion object
}
