/*
 * Callback that receives an integer position when an index changes.
 */
package app.ui.zenvator

interface IndexChangeListener {

    fun onIndexChanged(position: Int)
}
