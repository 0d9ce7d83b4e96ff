/*
 * Callback for reporting that a congestion entry in the list was tapped.
 */
package app.news2

import com.solbevia.zenvator.model.Congestion

interface CongestionSelectListener {

    fun onCongestionSelected(item: Congestion)
}
