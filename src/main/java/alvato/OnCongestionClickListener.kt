package alvato

import com.solbevia.zenvator.model.Congestion

/**
 * Called by AlvatoAdapter when a row's background is tapped, with that row's congestion.
 */
interface OnCongestionClickListener {

    fun onCongestionClick(congestion: Congestion)

}
