package com.solbevia.zenvator.model

import android.content.Context
import com.galtatro.R
import app.lineup.Choice as LabelSource
import java.util.Locale

enum class SortOrder : LabelSource {
    START_AT,
    ARTIST_NAME;

    /**
     * Lowercased with the root locale: START_AT gives "start_at" and ARTIST_NAME gives
     * "artist_name".
     */
    val key = name.lowercase(Locale.ROOT)

    override fun label(context: Context) = when (this) {
        START_AT -> context.getString(R.string.playlist_maker_order_start_at)
        ARTIST_NAME -> context.getString(R.string.playlist_maker_order_artist_name)
    }
}
