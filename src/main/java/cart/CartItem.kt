package cart

import com.solbevia.zenvator.model.PickupDate
import com.solbevia.zenvator.model.User
import com.solbevia.zenvator.model.CartItem as CartProduct

/**
 * The rows of the cart screen, in the order CartFragment lists them. Sealed, so CartAdapter's view types cover every
 * row.
 */
sealed class CartItem {
    object SpaceItem : CartItem()

    /** The signed-in account the order is made for. */
    data class AccountItem(val account: User) : CartItem()

    /** No one is signed in: the sign-in and registration buttons. */
    object AccountActionItem : CartItem()

    data class ProductItem(val cartItem: CartProduct) : CartItem()

    data class TotalPriceItem(val totalPrice: Int) : CartItem()

    /** Null until a pickup date is chosen. */
    data class PickupDateItem(val pickupDate: PickupDate?) : CartItem()

    /** The customer's name and address as shown, null until customer info is entered. */
    data class CustomerItem(val customerInfo: String?) : CartItem()

    /** The chosen payment method as shown, null until one is chosen. */
    data class PaymentItem(val payment: String?) : CartItem()
}
