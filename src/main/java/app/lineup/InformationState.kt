/*
 * Pairs the list of information items with the list of their categories in one value.
 */
package app.lineup

import com.solbevia.zenvator.model.Information
import com.solbevia.zenvator.model.InformationCategory

data class InformationState(
        var items: List<Information>,
        var categories: List<InformationCategory>
)
