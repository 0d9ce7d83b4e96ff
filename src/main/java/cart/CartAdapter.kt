/*
 * Shows a shopping cart as a RecyclerView list built from a fixed list of CartItem entries, each
 * kind getting its own row layout and holder class. getItemViewType maps each entry to a ViewType
 * number, onCreateViewHolder turns that number back into a layout whose binding receives the app
 * store's colors and strings, and onBindViewHolder fills the holder's views from the entry at that
 * position. Interactive holders register themselves as click listeners and forward taps to the
 * shared CartListener, so the adapter never changes the cart itself. Product rows carry their item
 * in each button's tag so one listener per holder can tell which product was tapped.
 */
package cart

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.util.color
import app.context.util.colorByName
import app.context.util.imageByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.CartButtonsBindingImpl as CartAccountActionBinding
import app.databinding.CartAccountBinding
import app.databinding.CartCustomerBinding
import app.databinding.CartItemBinding
import app.databinding.CartPaymentBinding
import app.databinding.CartPickupDateBinding
import app.databinding.CartSpaceBinding
import app.databinding.CartTotalPriceBinding
import app.context.util.AppStore as Store
import app.context.util.store
import app.store2.AppState
import app.theme.loadImage
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import app.util.formatPrice
import app.util.inflateBinding
import app.analytics.hide
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.Colors
import com.solbevia.zenvator.model.LocalizableStrings

/**
 * The list is taken once in the constructor and never replaced here, so showing a changed cart
 * means building a new adapter or changing the list from outside and notifying this one.
 */
class CartAdapter(
    private val items: List<CartItem>,
    private val listener: CartListener,
    private val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<CartAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when has no else branch, so it must name every CartItem kind, and any new kind also
     * needs a ViewType, a layout branch in onCreateViewHolder and a bind branch. For example, a
     * PaymentItem yields 6, which onCreateViewHolder maps back to PAYMENT.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CartItem.ProductItem -> ViewType.ITEM.viewType
            is CartItem.TotalPriceItem -> ViewType.TOTAL_PRICE.viewType
            is CartItem.PickupDateItem -> ViewType.PICKUP_DATE.viewType
            is CartItem.CustomerItem -> ViewType.CUSTOMER.viewType
            is CartItem.PaymentItem -> ViewType.PAYMENT.viewType
            is CartItem.SpaceItem -> ViewType.SPACE.viewType
            is CartItem.AccountItem -> ViewType.ACCOUNT.viewType
            is CartItem.AccountActionItem -> ViewType.ACCOUNT_ACTION.viewType
        }
    }

    /**
     * Runs only when no recycled holder of this view type is available, so anything set here stays
     * fixed for the holder's lifetime, while per-item values belong in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartAdapter.ViewHolder {

        // The store can be missing from the context; colors and strings then stay null and are
        // still handed to every binding.
        val store: Store? = parent.context.store
        val colors: Colors? = store?.state?.colors
        val strings: LocalizableStrings? = store?.state?.strings


        // Each branch sets the binding's variables and then calls executePendingBindings, so the
        // layout expressions are applied before the holder looks up its views and before the row
        // is first drawn.
        return when (ViewType.from(viewType)) {
            ViewType.SPACE -> {
                val binding = parent.inflateBinding<CartSpaceBinding>(R.layout.cart_space)
                binding.colors = colors
                binding.executePendingBindings()
                SpaceViewHolder(binding.root)
            }
            ViewType.ACCOUNT -> {
                val binding = parent.inflateBinding<CartAccountBinding>(R.layout.cart_account)
                binding.colors = colors
                binding.executePendingBindings()
                AccountViewHolder(binding.root)
            }
            ViewType.ITEM -> {
                val binding = parent.inflateBinding<CartItemBinding>(R.layout.cart_item)
                binding.colors = colors
                binding.strings = strings
                binding.executePendingBindings()
                // Only holders whose rows react to taps get the listener; the space, account and
                // total price holders get none.
                ItemViewHolder(
                    binding.root,
                    listener
                )
            }
            ViewType.TOTAL_PRICE -> {
                val binding = parent.inflateBinding<CartTotalPriceBinding>(R.layout.cart_total_price)
                binding.colors = colors
                binding.strings = strings
                binding.executePendingBindings()
                TotalPriceViewHolder(binding.root)
            }
            ViewType.PICKUP_DATE -> {
                val binding = parent.inflateBinding<CartPickupDateBinding>(R.layout.cart_pickup_date)
                binding.colors = colors
                binding.strings = strings
                binding.executePendingBindings()
                PickupDateViewHolder(
                    binding.root,
                    listener
                )
            }
            ViewType.CUSTOMER -> {
                val binding = parent.inflateBinding<CartCustomerBinding>(R.layout.cart_customer)
                binding.colors = colors
                binding.strings = strings
                binding.executePendingBindings()
                CustomerViewHolder(
                    binding.root,
                    listener
                )
            }
            ViewType.PAYMENT -> {
                val binding = parent.inflateBinding<CartPaymentBinding>(R.layout.cart_payment)
                binding.colors = colors
                binding.setStrings(strings)
                binding.executePendingBindings()
                PaymentViewHolder(
                    binding.root,
                    listener
                )
            }
            // The layout id given here does not follow the binding class name the way the other
            // branches do, because the import renames that binding class.
            ViewType.ACCOUNT_ACTION -> {
                val binding = parent.inflateBinding<CartAccountActionBinding>(R.layout.cart_account_action)
                binding.colors = colors
                binding.strings = strings
                binding.executePendingBindings()
                AccountActionViewHolder(
                    binding.root,
                    listener,
                    simpleHtmlable
                )
            }
        }
    }

    /**
     * Each branch checks the item's kind again before using it; if the holder and the item at this
     * position do not match, the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is SpaceViewHolder -> {
                // NOP
            }
            is AccountViewHolder -> {
                if (item is CartItem.AccountItem) {
                    holder.title.text =
                        holder.view.context.stringByName("cart_user_identifier")
                    // Shows the account's phone number and falls back to the email only when the
                    // phone number is null.
                    holder.detail.text = with(item.account) { phoneNumber ?: email }
                }
            }
            is ItemViewHolder -> {
                if (item is CartItem.ProductItem) {
                    val context = holder.itemView.context

                    holder.image.loadImage(item.cartItem.orderable.thumbnail)
                    holder.title.setTextOrHide(item.cartItem.orderable.title)
                    holder.subtitle.setTextOrHide(item.cartItem.orderable.subtitle)
                    holder.count.text = item.cartItem.quantity.toString()
                    holder.price.text = formatPrice(item.cartItem.price)
                    // The tag is overwritten on every bind, so a recycled holder's buttons always
                    // report the item now shown, not an earlier one.
                    holder.minusButton.tag = item
                    holder.minusButton.setOnClickListener(holder)
                    // The minus icon shows as enabled only above one; at quantity 1 it shows the
                    // disabled image, but its click listener is still set.
                    if (item.cartItem.quantity > 1) {
                        holder.minusButton.loadImage(
                            context.imageByName("minus_enabled")
                        )
                    } else {
                        holder.minusButton.loadImage(
                            context.imageByName("minus_disabled")
                        )
                    }
                    holder.plusButton.tag = item
                    holder.plusButton.setOnClickListener(holder)
                    // Unlike the minus button, the plus icon depends on the item's own
                    // canIncrement flag, not on the quantity.
                    if (item.cartItem.canIncrement) {
                        holder.plusButton.loadImage(
                            context.imageByName("plus_enabled")
                        )
                    } else {
                        holder.plusButton.loadImage(
                            context.imageByName("plus_disabled")
                        )
                    }
                    holder.removeButton.tag = item
                    holder.removeButton.setOnClickListener(holder)
                    holder.removeButton.text = context.stringByName("remove")
                }
            }
            is CustomerViewHolder -> {
                if (item is CartItem.CustomerItem) {
                    holder.bind(item)
                }
            }
            is TotalPriceViewHolder -> {
                if (item is CartItem.TotalPriceItem) {
                    val context = holder.itemView.context
                    holder.title.text = context.stringByName("total")
                    holder.detail.text = formatPrice(item.totalPrice)
                }
            }
            is PickupDateViewHolder -> {
                if (item is CartItem.PickupDateItem) {
                    val context = holder.itemView.context
                    holder.title.text = context.stringByName("cart_order_pickup_date")
                    // A missing pickup date is shown as the "unselected" text in the alert color;
                    // colorByName is tried first and the bundled resource color is the fallback
                    // when it returns null.
                    if (item.pickupDate == null) {
                        holder.detail.text = context.stringByName("unselected")
                        holder.detail.setTextColor(
                            context.colorByName("colorAlert")
                                ?: context.color(R.color.colorAlert)
                        )
                    } else {
                        holder.detail.text = item.pickupDate.fullTitle
                        holder.detail.setTextColor(
                            context.colorByName("textColorTertiary")
                                ?: context.color(R.color.textColorTertiary)
                        )
                    }
                    // The holder itself is the listener, and it opens the pickup date dialog
                    // whatever view was tapped.
                    holder.background.setOnClickListener(holder)
                }
            }
            is CustomerViewHolder -> {
                if (item is CartItem.CustomerItem) {
                    holder.bind(item)
                }
            }
            is PaymentViewHolder -> {
                if (item is CartItem.PaymentItem) {
                    val context = holder.itemView.context
                    holder.title.text = context.stringByName("cart_order_payment")
                    val payment = item.payment
                    // The same two states as the pickup date row: null shows "unselected" in the
                    // alert color, otherwise the payment text is shown as is in the tertiary text
                    // color.
                    if (payment == null) {
                        holder.detail.text = context.stringByName("unselected")
                        holder.detail.setTextColor(
                            context.colorByName("colorAlert")
                                ?: context.color(R.color.colorAlert)
                        )
                    } else {
                        holder.detail.text = payment
                        holder.detail.setTextColor(
                            context.colorByName("textColorTertiary")
                                ?: context.color(R.color.textColorTertiary)
                        )
                    }
                    holder.background.setOnClickListener(holder)
                }
            }
            is AccountActionViewHolder -> {
                if (item is CartItem.AccountActionItem) {
                    val context = holder.itemView.context
                    // The description goes through the HtmlTextHost given to the adapter rather
                    // than being set on the TextView directly.
                    holder.simpleHtmlable.setHtmlText(
                        holder.description,
                        context.stringByName("cart_account_description")
                    )
                    holder.registrationButton.text =
                        context.stringByName("cart_registration_button")
                    holder.registrationButton.setOnClickListener(holder)
                    holder.signinButton.text =
                        context.stringByName("cart_signin_button")
                    holder.signinButton.setOnClickListener(holder)
                }
            }
        }
    }

    /**
     * Sealed, so every holder type is one of the classes nested here, and the when in
     * onBindViewHolder can match them by type.
     */
    sealed class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    class ItemViewHolder(
        itemView: View,
        private val listener: CartListener
    ) : ViewHolder(itemView), View.OnClickListener {

        /**
         * Ignores taps from views that carry no ProductItem tag. Otherwise it picks the listener
         * call from the tapped view's id: minus calls onCartItemSelected, plus calls
         * onCartItemChanged and remove calls onCartItemDeleted, each with the tagged item's
         * cartItem.
         */
        override fun onClick(v: View?) {
            val view = v ?: return
            val tag = view.tag as? CartItem.ProductItem ?: return
            when (view.id) {
                R.id.cart_item_minus -> listener.onCartItemSelected(tag.cartItem)
                R.id.cart_item_plus -> listener.onCartItemChanged(tag.cartItem)
                R.id.cart_item_remove_button -> listener.onCartItemDeleted(tag.cartItem)
            }
        }

        val image: ImageView = itemView.findViewById(R.id.cart_item_image)
        val title: TextView = itemView.findViewById(R.id.cart_item_title)
        val subtitle: TextView = itemView.findViewById(R.id.cart_item_subtitle)
        val count: TextView = itemView.findViewById(R.id.cart_item_count)
        val price: TextView = itemView.findViewById(R.id.cart_item_price)
        val minusButton: ImageView = itemView.findViewById(R.id.cart_item_minus)
        val plusButton: ImageView = itemView.findViewById(R.id.cart_item_plus)
        val removeButton: MaterialButton = itemView.findViewById(R.id.cart_item_remove_button)

    }

    /**
     * Space, account, total price and account action holders carry
     * DividerSkipDecoration.NoDividerMarker; the product, pickup date, customer and payment
     * holders do not.
     */
    class SpaceViewHolder(itemView: View) : ViewHolder(itemView), DividerSkipDecoration.NoDividerMarker

    class AccountViewHolder(
        itemView: View
    ) : ViewHolder(itemView), DividerSkipDecoration.NoDividerMarker {

        /**
         * Holds the same view that the base holder already keeps as itemView; bind code uses it to
         * reach the context.
         */
        val view: View = itemView
        val title: TextView = itemView.findViewById(R.id.cart_account_title)
        val detail: TextView = itemView.findViewById(R.id.cart_account_detail)

    }

    class TotalPriceViewHolder(
        itemView: View
    ) : ViewHolder(itemView), DividerSkipDecoration.NoDividerMarker {

        val title: TextView = itemView.findViewById(R.id.cart_total_price_title)
        val detail: TextView = itemView.findViewById(R.id.cart_total_price_detail)

    }

    class PickupDateViewHolder(
        itemView: View,
        private val listener: CartListener
    ) : ViewHolder(itemView), View.OnClickListener {
        override fun onClick(v: View?) {
            listener.showPickupDateDialog()
        }

        val title: TextView = itemView.findViewById(R.id.cart_pickup_date_title)
        val detail: TextView = itemView.findViewById(R.id.cart_pickup_date_detail)
        val background: View = itemView.findViewById(R.id.cart_pickup_date_bg)
    }

    class CustomerViewHolder(
        itemView: View,
        private val listener: CartListener
    ) : ViewHolder(itemView), View.OnClickListener {
        override fun onClick(v: View?) {
            listener.showCustomerInfo()
        }

        /**
         * Unlike most rows, the customer row binds itself. A null customerInfo shows "unselected"
         * in the alert color and hides the value line. Otherwise the detail reads "edit" in the
         * tertiary color and the value line shows customerInfo.
         */
        fun bind(item: CartItem.CustomerItem) {
            val context = itemView.context
            title.text = context.stringByName("cart_order_customer")
            if (item.customerInfo == null) {
                detail.text = context.stringByName("unselected")
                detail.setTextColor(
                    context.colorByName("colorAlert")
                        ?: context.color(R.color.colorAlert)
                )
                value.hide()
            } else {
                detail.text = context.stringByName("edit")
                detail.setTextColor(
                    context.colorByName("textColorTertiary")
                        ?: context.color(R.color.textColorTertiary)
                )
                value.setTextOrHide(item.customerInfo)
            }
            // Set on every bind; a tap anywhere on the row's background opens the customer info
            // through the listener.
            background.setOnClickListener(this)
        }

        val title: TextView = itemView.findViewById(R.id.cart_customer_title)
        val detail: TextView = itemView.findViewById(R.id.cart_customer_detail)
        val value: TextView = itemView.findViewById(R.id.cart_customer_value)
        val background: View = itemView.findViewById(R.id.cart_customer_bg)
    }

    class PaymentViewHolder(
        itemView: View,
        private val listener: CartListener
    ) : ViewHolder(itemView), View.OnClickListener {
        /**
         * The view argument is ignored, so any view this holder is registered on opens payment
         * method selection.
         */
        override fun onClick(v: View?) {
            listener.presentPaymentMethod()
        }

        val title: TextView = itemView.findViewById(R.id.cart_payment_title)
        val detail: TextView = itemView.findViewById(R.id.cart_payment_detail)
        val background: View = itemView.findViewById(R.id.cart_payment_bg)
    }


    class AccountActionViewHolder(
        itemView: View,
        val listener: CartListener,
        val simpleHtmlable: HtmlTextHost
    ) : ViewHolder(itemView), View.OnClickListener, DividerSkipDecoration.NoDividerMarker {
        /**
         * Dispatches on the tapped view's id; a null view or any other id matches no branch and
         * does nothing.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.cart_account_action_registration_button -> {
                    listener.showRegistration()
                }
                R.id.cart_account_action_signin_button -> {
                    listener.showSignIn()
                }
            }
        }

        val description: TextView = itemView.findViewById(R.id.cart_account_action_description)
        val registrationButton: MaterialButton =
            itemView.findViewById(R.id.cart_account_action_registration_button)
        val signinButton: MaterialButton =
            itemView.findViewById(R.id.cart_account_action_signin_button)


    }

    /**
     * The numbers are what getItemViewType returns and what RecyclerView passes back to
     * onCreateViewHolder, so each must be unique; their order has no other effect.
     */
    enum class ViewType(val viewType: Int) {
        SPACE(0),
        ACCOUNT(1),
        ITEM(2),
        TOTAL_PRICE(3),
        PICKUP_DATE(4),
        CUSTOMER(5),
        PAYMENT(6),

        ACCOUNT_ACTION(7);

        companion object {
            /**
             * Scans every constant linearly, and first throws NoSuchElementException for a number
             * no constant has, such as 8, instead of returning null.
             */
            fun from(viewType: Int): ViewType = values().first { it.viewType == viewType }
        }
    }
}
