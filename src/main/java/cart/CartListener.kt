package cart

import com.solbevia.zenvator.model.CartItem as CartProduct

/**
 * What the cart's rows ask of the cart screen (CartAdapter's holders call it).
 */
interface CartListener {
    /** One fewer of the item. */
    fun onCartItemSelected(cartItem: CartProduct)

    /** One more of the item. */
    fun onCartItemChanged(cartItem: CartProduct)

    fun onCartItemDeleted(cartItem: CartProduct)

    fun showPickupDateDialog()

    fun showCustomerInfo()

    fun presentPaymentMethod()

    fun showRegistration()

    fun showSignIn()
}
