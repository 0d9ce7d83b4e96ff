package com.solbevia.zenvator.model

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util

/**
 * How the player streams a uri: SmoothStreaming, DASH, HLS, or a regular progressive file.
 */
enum class MediaType {
    SS,
    DASH,
    HLS,
    REGULAR;

    companion object {
        /**
         * Told from the uri's path by ExoPlayer (.ism, .mpd, .m3u8); anything else is REGULAR.
         */
        fun fromUri(uri: Uri): MediaType = when (Util.inferContentType(uri)) {
            C.CONTENT_TYPE_SS -> SS
            C.CONTENT_TYPE_DASH -> DASH
            C.CONTENT_TYPE_HLS -> HLS
            else -> REGULAR
        }
    }
}
