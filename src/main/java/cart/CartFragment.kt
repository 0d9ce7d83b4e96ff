/*
 * Shows the cart as a list of rows that updateViews rebuilds from three pieces of state: cart,
 * userAddress and paymentSessionData. onViewCreated subscribes to the store, picks a cart, and
 * then calls updateViews, reload and setupPayment in that order. Server answers come back through
 * CartResultConsumer and CallbackDispatcher with a kind number, and row taps arrive through the
 * CartListener and PickupDateHost callbacks. The order button creates an order; Stripe's results
 * land in onActivityResult, after which paymentDone loads the order again and render shows its
 * sheet when the store reports it. Requests are held in disposables, and all of them are dropped
 * in onDestroyView.
 */
package cart

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.DialogHost
import app.api.ApiService
import app.callback.CallbackDispatcher
import app.callbacks.CaseDispatcher
import app.callbacks2.CustomerInfoFragment
import app.callbacks2.StateCallback
import app.context.util.MainActivity
import app.context.util.appUrl
import app.context.util.colorByName
import app.context.util.dividerDrawable
import app.context.util.stringByName
import app.databinding.FragmentCartBinding
import app.garvidor.GarviDorSheet
import app.helpers.navigator
import app.lineup.TicketSelection
import app.lineup.UserAddress
import app.redux.Subscription
import app.rx.applySchedulers
import app.store2.AppState
import app.store2.ViewEvent as AppEvent
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.util.formatPrice
import app.zenvator.work.DispatchLambda
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.api.CartItemDeleteParam
import com.solbevia.zenvator.api.CartItemUpdateParam
import com.solbevia.zenvator.api.CartParams
import com.solbevia.zenvator.api.CreateGarviDorParams
import com.solbevia.zenvator.api.UpdateCartPickupDateParams
import com.solbevia.zenvator.model.Cart
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.PickupDate
import com.solbevia.zenvator.service.CartUpdater
import com.solbevia.zenvator.service.RemoteResourceType
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import com.stripe.android.Stripe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import pickup.PickupDateDialog
import pickup.PickupDateHost
import com.solbevia.zenvator.model.CartItem as CartProduct

/**
 * The cart (the "cart" link, and the merch detail after an item is added), shown above the tabs: its items with their
 * quantities and total, the pickup date, the customer info and the payment method, then the order button. An order
 * (GarviDor) is made from the cart on the server and paid through Stripe. Its callbacks are CartResultConsumer's kinds.
 */
class CartFragment : Fragment(), CartListener, DialogHost, HtmlTextHost, PickupDateHost, StateCallback,
    PaymentSession.PaymentSessionListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    companion object

    /**
     * The cart that every row and request works on, set by setCart, by the store's first cart in
     * onViewCreated, or by render's RetrieveRemoteResource case. While it is null, most actions
     * return at once.
     */
    @JvmField var cart: Cart? = null
    /**
     * Set from the address request and from onUpdate. customerInfo of it decides the customer row
     * and whether the order button is enabled.
     */
    @JvmField var userAddress: UserAddress? = null
    /**
     * The dialog that DialogHost reports as current; paymentDone dismisses it.
     */
    @JvmField var alertDialog: AlertDialog? = null
    @JvmField var purchaseDisposable: Disposable? = null
    @JvmField var stripe: Stripe? = null
    /**
     * Shows Stripe's method picker and gets the first look at results in onActivityResult; its
     * data changes arrive in onPaymentSessionDataChanged.
     */
    @JvmField var paymentSession: PaymentSession? = null
    /**
     * The last data the payment session reported. Its card fills the payment row as brand and last
     * four digits, such as "Visa **** 4242".
     */
    @JvmField var paymentSessionData: PaymentSessionData? = null
    /** The order being paid. */
    @JvmField var order: GarviDor? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var messageView: TextView
    private lateinit var orderButton: View
    /**
     * Made in onViewCreated and nulled in onDestroyView, so getHtmlLoader returns null while there
     * is no view.
     */
    private var htmlLoader: HtmlTextLoader? = null
    /**
     * The store subscription feeding render, kept so it can be ended before a new one is made and
     * in onDestroyView.
     */
    private var subscription: Subscription? = null
    /**
     * Holds every request's subscription. clear in onDestroyView disposes them but leaves the
     * container usable for the next view.
     */
    private val disposables = CompositeDisposable()

    /** The cart to show first; it is loaded again from the server. */
    fun setCart(cart: Cart?) {
        this.cart = cart
    }

    /**
     * Null while the navigator or its state is missing; each request method then returns without
     * doing anything.
     */
    private val api: ApiService?
        get() = (navigator?.state as AppState?)?.api

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentCartBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, container, false)
        val state = navigator?.state
        binding.setColors(state?.colors)
        binding.setStrings(state?.strings)
        // Applies the bound colours and strings now rather than at the next frame.
        binding.executePendingBindings()
        val view = binding.root
        val context = view.context
        // the screen lies above the tabs: it takes the taps that would reach them
        view.isClickable = true
        binding.titleView.text = context.stringByName("cart_title")
        swipeRefreshLayout = binding.refresh
        // A missing colorPrimary gives 0. Passing the same colour three times makes the spinner a
        // single colour.
        val primaryColor = context.colorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)
        recyclerView = binding.recycler
        recyclerView.layoutManager = LinearLayoutManager(context)
        val decoration = DividerSkipDecoration(context, LinearLayout.VERTICAL)
        context.dividerDrawable()?.let { decoration.setDrawable(it) }
        recyclerView.addItemDecoration(decoration)
        messageView = binding.message
        orderButton = binding.actionButton
        binding.actionButton.text = context.stringByName("cart_order_button")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        htmlLoader = HtmlTextLoader(view.context, this)
        swipeRefreshLayout.setOnRefreshListener(this)
        orderButton.setOnClickListener(this)
        // Ends any earlier subscription first, so a recreated view is not rendered by two
        // subscriptions.
        subscription?.unsubscribe()
        subscription = navigator?.subscribe(::render)
        // With no cart passed in, the first of the store's carts is used. updateViews shows what
        // is known now, before reload and the payment setup answer.
        if (cart == null) cart = (navigator?.state as AppState?)?.carts?.firstOrNull()
        updateViews()
        reload()
        setupPayment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        // Drops pending requests along with the view's lifetime.
        disposables.clear()
        purchaseDisposable?.dispose()
        htmlLoader?.cancelDownloads()
        htmlLoader = null
    }

    /**
     * Reacts to two store events only; every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            // the poller found the caller's cart
            is AppEvent.RetrieveRemoteResource -> if (event.resourceType == RemoteResourceType.CART && cart == null) {
                // Only while this screen has no cart: the first cart the store now has is taken
                // and, if there is one, loaded.
                cart = state.carts.firstOrNull()
                if (cart != null) reload()
            }
            is AppEvent.GarviDorUpdated -> if (event.order.id == order?.id) {
                // the order as the server has it after the payment: its sheet shows whether it is paid
                val sheet = GarviDorSheet()
                // Reached only when the updated order's id matches order's id, so updates to other
                // orders show nothing.
                sheet.withOrder(event.order)
                sheet.show(childFragmentManager, "merch_order")
                // Asks CartUpdater to fetch with the same true flag that reload uses when it has
                // no cart.
                CartUpdater.fetchIfWaiting(true)
            }
            else -> Unit
        }
    }

    /**
     * A pull to refresh runs the same load as the screen's first one.
     */
    override fun onRefresh() = reload()

    /** Loads the caller's address and, once there is one, the cart (CartSessionCombiner pairs them). */
    fun reload() {
        // Without a cart, only the address is loaded and CartUpdater is asked to fetch. The cart
        // arrives later through render's RetrieveRemoteResource case, which calls reload again.
        val api = api ?: return
        val address = api.userAddressApi.getAddress().map(CaseDispatcher.INSTANCE_26)
        val cart = cart
        if (cart == null) {
            CartUpdater.fetchIfWaiting(true)
            disposables.add(address.applySchedulers().subscribe({
                userAddress = it as UserAddress
                updateViews()
            }, CartResultConsumer(this, 7)))
            return
        }
        // zip waits for both the address and the cart, so one failed request sends its error to
        // kind 7 and neither result reaches kind 6.
        disposables.add(Single.zip(address, api.cartApi.getCart(cart.id).map { Cart.fromResource(it) }, CartSessionCombiner.INSTANCE)
            .applySchedulers()
            .subscribe(CartResultConsumer(this, 6), CartResultConsumer(this, 7)))
    }

    /** Stripe's client, customer session and payment session, with the server's publishable key (CartResultConsumer kind 8). */
    private fun setupPayment() {
        // Needs both the API and a ZenvatorApplication; without either, setupPayment stops and
        // paymentSessionData stays null.
        val api = api ?: return
        val application = activity?.application as? ZenvatorApplication ?: return
        disposables.add(api.stripeApi.getPublishableKey()
            .map(DispatchLambda(application, api, TicketSelection.NoTicket))
            .applySchedulers()
            .subscribe(CartResultConsumer(this, 8), CartResultConsumer(this, 5)))
    }

    /** Rebuilds the rows from the cart, the address and the payment method. */
    fun updateViews() {
        // The spinner is stopped before anything else, even when the fragment has no context.
        swipeRefreshLayout.isRefreshing = false
        val context = context ?: return
        val cart = cart
        val user = (navigator?.state as AppState?)?.user
        // A cart with two items gives eleven rows: space, account, space, two products, total,
        // space, pickup date, customer, payment and space. With no items, only space, account and
        // space are shown.
        val items = ArrayList<CartItem>()
        items.add(CartItem.SpaceItem)
        // A signed-in user with an e-mail or phone number gets their account row; anyone else gets
        // the row with the account actions.
        if (user != null && !user.hasNoEmailOrPhoneNumber) items.add(CartItem.AccountItem(user)) else items.add(CartItem.AccountActionItem)
        if (cart != null && cart.items.isNotEmpty()) {
            items.add(CartItem.SpaceItem)
            cart.items.forEach { items.add(CartItem.ProductItem(it)) }
            items.add(CartItem.TotalPriceItem(cart.price))
            items.add(CartItem.SpaceItem)
            items.add(CartItem.PickupDateItem(cart.pickupDate))
            items.add(CartItem.CustomerItem(userAddress?.let { customerInfo(it) }))
            items.add(CartItem.PaymentItem(paymentSessionData?.paymentMethod?.card?.let { "${it.brand.displayName} **** ${it.last4}" }))
        }
        items.add(CartItem.SpaceItem)
        // A new adapter is made on every call, so each call rebinds every row.
        recyclerView.adapter = CartAdapter(items, this, this)
        // an order is made without a payment method too: it is paid once one is chosen (CallbackDispatcher kind 19)
        val ready = cart != null && cart.items.isNotEmpty() && cart.pickupDate != null && userAddress?.let { customerInfo(it) } != null
        // Enabled only when the cart has items, a pickup date is set and customerInfo returns
        // text.
        orderButton.isEnabled = ready
        // An empty or missing cart shows cart_empty; otherwise the cart's total is shown through
        // formatPrice.
        messageView.text = when {
            cart == null || cart.items.isEmpty() -> context.stringByName("cart_empty")
            else -> formatPrice(cart.price)
        }
    }

    /** The name, phone and address entered, or null while the info an order needs is missing. */
    private fun customerInfo(address: UserAddress): String? {
        // Phone and e-mail are both required; if either is missing or empty, this returns null and
        // the order button stays disabled.
        if (address.phoneNumber.isNullOrEmpty() || address.email.isNullOrEmpty()) return null
        // Kana last name then first name, joined by a space and skipping empty ones. With neither,
        // the name is empty and is dropped below.
        val name = listOfNotNull(address.lastNameKana, address.firstNameKana).filter { it.isNotEmpty() }.joinToString(" ")
        // Null or empty lines are left out, so with no kana name and an empty formatted address
        // the result is two lines: phone and e-mail.
        return listOf(name, address.phoneNumber, address.email, address.formatAddress()).filter { !it.isNullOrEmpty() }.joinToString("\n")
    }

    /**
     * Sends one cart change. The updated cart goes to kind 2 and any failure to kind 3, as for a
     * pickup date change.
     */
    private fun changeCart(params: CartParams) {
        val cart = cart ?: return
        val api = api ?: return
        disposables.add(api.cartApi.updateCart(cart.id, params).map { Cart.fromResource(it) }
            .applySchedulers()
            .subscribe(CartResultConsumer(this, 2), CartResultConsumer(this, 3)))
    }

    override fun onCartItemSelected(cartItem: CartProduct) {
        // Lowers the quantity by one but never below one: a quantity of 3 asks for 2, and a
        // quantity of 1 sends nothing. Removing an item goes through onCartItemDeleted.
        if (cartItem.quantity > 1) changeCart(CartParams(listOf(CartItemUpdateParam(cartItem.id, cartItem.orderable.id, cartItem.quantity - 1))))
    }

    override fun onCartItemChanged(cartItem: CartProduct) {
        // Raises the quantity by one, but only while the item says it can.
        if (cartItem.canIncrement) changeCart(CartParams(listOf(CartItemUpdateParam(cartItem.id, cartItem.orderable.id, cartItem.quantity + 1))))
    }

    override fun onCartItemDeleted(cartItem: CartProduct) = changeCart(CartParams(listOf(CartItemDeleteParam(cartItem.id))))

    override fun showPickupDateDialog() {
        PickupDateDialog().show(childFragmentManager, "pickup_date")
    }

    /**
     * Compared by id, so a date object from the dialog matches the cart's own.
     */
    override fun isDateSelected(pickupDate: PickupDate): Boolean = cart?.pickupDate?.id == pickupDate.id

    /** A date chosen again is unselected; the updated cart comes back through CallbackDispatcher (kind 21). */
    override fun onDateChosen(pickupDateDialog: PickupDateDialog, pickupDate: PickupDate) {
        val cart = cart ?: return
        val api = api ?: return
        val request = if (isDateSelected(pickupDate)) api.cartApi.deleteCartPickupDate(cart.id)
        else api.cartApi.updateCartPickupDate(cart.id, UpdateCartPickupDateParams(pickupDate.id))
        // The dialog is handed to CallbackDispatcher along with the answer; kinds 2 and 3 then
        // take the cart or the error.
        disposables.add(request.applySchedulers()
            .map(CallbackDispatcher(this, pickupDateDialog))
            .subscribe(CartResultConsumer(this, 2), CartResultConsumer(this, 3)))
    }

    override fun showCustomerInfo() {
        // an empty address when none is stored, so what is entered is kept and saved
        val address = userAddress ?: UserAddress(null, null, null, null, null, null, null, null, null, null, null, null)
        val fragment = CustomerInfoFragment()
        fragment.arguments = Bundle().apply { putParcelable("address", address) }
        fragment.show(childFragmentManager, "customer_info")
    }

    override fun onUpdate(userAddress: UserAddress) {
        // Stores the address handed in and rebuilds the rows, which may enable the order button.
        this.userAddress = userAddress
        updateViews()
    }

    override fun presentPaymentMethod() {
        // Opens Stripe's method picker with the current method's id, or null when none has been
        // chosen yet.
        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
    }

    /** The registration sheet, as its link ("registration") opens it. */
    override fun showRegistration() {
        (activity as? MainActivity)?.openUrl(DeepLink(requireContext().appUrl("registration"), DeepLink.DeepLinkOpener.SYSTEM))
    }

    override fun showSignIn() {
        (activity as? MainActivity)?.showSignIn(null, null)
    }

    /** The order button: the order is made on the server (CartResultConsumer kind 4 asks to pay it). */
    override fun onClick(v: View) {
        // Needs a cart and the API. The new order goes to kind 4 and a failure to kind 5, the same
        // kind setupPayment's failure uses.
        val cart = cart ?: return
        val api = api ?: return
        disposables.add(api.garviDorApi.createGarviDor(CreateGarviDorParams(cart.id))
            .applySchedulers()
            .subscribe(CartResultConsumer(this, 4), CartResultConsumer(this, 5)))
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {}

    /** Stripe could not load the customer's payment methods: the payment row stays unselected. */
    override fun onError(errorCode: Int, errorMessage: String) {}

    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        paymentSessionData = data
        // updateViews uses the swipe layout and the list, which are not set before onCreateView,
        // and there is nothing to show after the view is gone.
        if (view != null) updateViews()
    }

    @Deprecated("Stripe's payment method picker and payment confirmation answer here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // The payment session gets the first look. Only a result it does not take, or one with no
        // data, goes on to Stripe's payment confirmation.
        if (data != null && paymentSession?.handlePaymentData(requestCode, resultCode, data) == true) return
        stripe?.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            // Success and failure both end in paymentDone; a failure also shows its error.
            override fun onSuccess(result: PaymentIntentResult) = paymentDone()

            override fun onError(e: Exception) {
                paymentDone()
                context?.let { DialogHost.DialogHelpers.showError(this@CartFragment, it, null, e) }
            }
        })
    }

    /** Whatever Stripe answered, the order is loaded again: the server says whether it is paid (kind 0). */
    private fun paymentDone() {
        // Dismisses the dialog whatever the order state, even when no order is known.
        alertDialog?.dismiss()
        val order = order ?: return
        val api = api ?: return
        // A failed load goes to kind 1.
        disposables.add(api.garviDorApi.getGarviDor(order.id)
            .applySchedulers()
            .subscribe(CartResultConsumer(this, 0), CartResultConsumer(this, 1)))
    }

    override fun getCurrentDialog(): AlertDialog? = alertDialog

    override fun showDialog(dialog: AlertDialog) {
        alertDialog = dialog
    }

    override fun getHtmlLoader(): HtmlTextLoader? = htmlLoader

    override fun onImageLoaded() {
        // Rebinds every row so that text waiting for an inline image is drawn again with it.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onLinkClick(view: TextView, uri: Uri) {
        // Opens a tapped link in whatever app handles the URI.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
