/*
 * Holds help items together with their categories as one state value.
 */
package app.lineup

import com.solbevia.zenvator.model.Help
import com.solbevia.zenvator.model.HelpCategory

data class HelpState(
        var items: List<Help>,
        var categories: List<HelpCategory>
)
