/*
 * Offers one, three or five tracks per artist as labelled choices, keyed by the count as a string.
 */
package com.solbevia.zenvator.model

import android.content.Context
import com.galtatro.R
import app.lineup.Choice as LabelSource

enum class TracksPerArtist(val count: Int) : LabelSource {
    ONE(1),
    THREE(3),
    FIVE(5);

    val key = count.toString()

    /**
     * ONE uses the singular string. THREE and FIVE put their count into the other string, for
     * example 3 for THREE.
     */
    override fun label(context: Context) = when (this) {
        ONE -> context.getString(R.string.playlist_maker_track_number_per_artist_one)
        else -> context.getString(R.string.playlist_maker_track_number_per_artist_other).format(count)
    }
}
