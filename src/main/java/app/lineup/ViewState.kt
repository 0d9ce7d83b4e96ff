/*
 * Lists the map selection states: nothing, a spot, a category, or a spot and a category together.
 */
package app.lineup

import com.solbevia.zenvator.model.Spot
import com.solbevia.zenvator.model.SpotCategory

sealed class ViewState {
    object None : ViewState()
    data class Selected(val spot: Spot) : ViewState()
    data class SelectedCategory(val category: SpotCategory) : ViewState()
    data class SelectedSpotAndCategory(val spot: Spot, val category: SpotCategory) : ViewState()
}
