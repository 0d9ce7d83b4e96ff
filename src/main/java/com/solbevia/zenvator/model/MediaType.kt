package com.solbevia.zenvator.model

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util

/**
 * How a video is streamed, inferred from its URI: Smooth Streaming, DASH, HLS or a plain file.
 */
enum class MediaType {
    SS,
    DASH,
    HLS,
    REGULAR;

    companion object {
        fun fromUri(uri: Uri): MediaType = when (Util.inferContentType(uri)) {
            C.TYPE_SS -> SS
            C.TYPE_DASH -> DASH
            C.TYPE_HLS -> HLS
            else -> REGULAR
        }
    }
}
