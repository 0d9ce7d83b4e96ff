/*
 * Row types for the account list: a sign-in prompt, account and address rows, merch order sections
 * with item cells and totals, and dividers. An order expands into several of these rows.
 */
package account

import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.GarviDorItem
import com.solbevia.zenvator.model.User

sealed class AccountItem {
  object SignInItem : AccountItem()

  data class Account(val user: User) : AccountItem()

  data class Customer(val userAddress: String?) : AccountItem()

  data class GarviDorItemCell(val garviDorItem: GarviDorItem) : AccountItem()

  data class GarviDorSection(val garviDor: GarviDor) : AccountItem()

  data class GarviDorTotalPrice(val garviDor: GarviDor) : AccountItem()

  /**
   * A single shared instance, used between row groups.
   */
  object Divider : AccountItem()
}
