/*
 * Models the list rows: a variation heading, an orderable cell with precomputed title and
 * subtitle, or a spacer.
 */
package app.carousel

import com.solbevia.zenvator.model.MerchOrderable
import com.solbevia.zenvator.model.Variation

sealed class ListItem {

  data class VariationSection(val variation: Variation) : ListItem()

  data class Cell(val orderable: MerchOrderable, val title: String?, val subtitle: String?) : ListItem()

  object SpaceItem : ListItem()
}
