/*
 * Row kinds the list is built from: Header and TotalPrice carry the whole GarviDor, ItemCell one
 * GarviDorItem, SeparatorRow and FooterRow no data.
 */
package app.garvidor

import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.GarviDorItem

sealed class GarviDorRow {
  data class Header(val garviDor: GarviDor) : GarviDorRow()

  object SeparatorRow : GarviDorRow()

  data class ItemCell(val garviDorItem: GarviDorItem) : GarviDorRow()

  data class TotalPrice(val garviDor: GarviDor) : GarviDorRow()

  object FooterRow : GarviDorRow()
}
