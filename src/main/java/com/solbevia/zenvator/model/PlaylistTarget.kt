package com.solbevia.zenvator.model

import android.content.Context
import com.galtatro.R
import app.lineup.Choice as LabelSource
import java.util.Locale

enum class PlaylistTarget : LabelSource {
    ALL,
    MY_TIMETABLE;

    /**
     * Lowercased with the root locale: MY_TIMETABLE gives "my_timetable"; ALL gives "all".
     */
    val key = name.lowercase(Locale.ROOT)

    override fun label(context: Context) = when (this) {
        ALL -> context.getString(R.string.playlist_maker_target_all)
        MY_TIMETABLE -> context.getString(R.string.playlist_maker_target_my_timetable)
    }
}
