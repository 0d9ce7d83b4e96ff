/*
 * Receives the SpotCategory chosen in the category list or its header menu.
 */
package app.dispatch

import com.solbevia.zenvator.model.SpotCategory

interface CategoryClickListener {

    fun onCategorySelected(category: SpotCategory)

}
