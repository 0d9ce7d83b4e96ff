package app.ui.zenvator

import com.solbevia.zenvator.model.HomeMenuItem

/**
 * Receives the home menu item that was clicked.
 */
interface HomeMenuListener {

    /**
     * @param item - Menu item
     */
    fun onItemClick(item: HomeMenuItem)
}
