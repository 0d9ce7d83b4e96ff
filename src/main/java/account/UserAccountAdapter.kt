/*
 * Shows a flat list of account items in a RecyclerView, one row per AccountItem. Each item subtype
 * maps to a view type number, that number picks a layout and a holder in onCreateViewHolder, and
 * onBindViewHolder hands the item to the holder of the same kind. Colors and strings from the app
 * store's state are set on each binding once, when the row is created; the holders then fill in
 * per-item text and send clicks to the shared AccountActionListener. The section and item holders
 * are the only ones that do not carry NoDividerMarker.
 */
package account

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.AccountItem.Customer as CustomerItem
import account.AccountItem.Divider
import account.AccountItem.GarviDorItemCell as GarviDorItemRow
import account.AccountItem.GarviDorSection as GarviDorSectionItem
import account.AccountItem.GarviDorTotalPrice as GarviDorTotalPriceItem
import account.AccountItem.SignInItem
import account.AccountItem.Account as UserItem
import app.databinding.ColorsOnlyBinding
import app.databinding.ColorsStringsBindingBase
import app.databinding.ColorsStringsButtonsBinding
import app.databinding.CustomerRowBinding
import app.databinding.GarviDorTotalPriceBinding
import app.databinding.TextColorBinding
import app.databinding.UserAccountBinding
import app.context.util.stringByName
import app.context.util.color as resolveColorAttributeById
import app.context.util.colorByName as resolveColorAttributeByName
import app.context.util.setTextOrHide
import app.util.formatPrice
import app.extensions.inflate
import app.context.util.getAppComponentHolder as findStore
import app.theme.loadImage
import app.ui.zenvator.DividerSkipDecoration.NoDividerMarker
import app.ui.zenvator.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The adapter keeps the given list as is, so the row count and contents are whatever items holds
 * when RecyclerView asks. The listener goes to every clickable holder, and htmlRenderer only to
 * the sign-in/registration row.
 */
open class UserAccountAdapter(val items: List<AccountItem>, val listener: AccountActionListener, val htmlRenderer: HtmlTextHost)
    : RecyclerView.Adapter<UserAccountAdapter.BaseHolder>() {

    /**
     * Each viewType number must be unique, because onCreateViewHolder maps a number back to the
     * first constant that carries it.
     */
    enum class ItemType(val viewType: Int) {
        SPACE                (0),
        ACCOUNT              (1),
        MERCH_ORDER_SECTION  (2),
        MERCH_ORDER_ITEM     (3),
        MERCH_ORDER_TOTAL_PRICE(4),
        CUSTOMER             (5),
        ACCOUNT_ACTION       (6);

        companion object
    }

    override fun getItemCount() = items.size

    /**
     * With no else branch, a new AccountItem subtype will not compile here until it is given a
     * view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is Divider -> ItemType.SPACE.viewType
            is UserItem -> ItemType.ACCOUNT.viewType
            is CustomerItem -> ItemType.CUSTOMER.viewType
            is GarviDorSectionItem -> ItemType.MERCH_ORDER_SECTION.viewType
            is GarviDorItemRow -> ItemType.MERCH_ORDER_ITEM.viewType
            is GarviDorTotalPriceItem -> ItemType.MERCH_ORDER_TOTAL_PRICE.viewType
            is SignInItem -> ItemType.ACCOUNT_ACTION.viewType
        }
    }

    /**
     * The holder and the item are checked separately, and each is check smart-casts the item for
     * bind. A holder whose item is of another type is left unbound, and a space row needs no
     * binding at all.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BaseHolder.SpaceHolder -> Unit
            is BaseHolder.AccountHolder -> if (item is UserItem) holder.bind(item)
            is BaseHolder.CustomerHolder -> if (item is CustomerItem) holder.bind(item)
            is BaseHolder.GarviDorSectionHolder -> if (item is GarviDorSectionItem) holder.bind(item)
            is BaseHolder.GarviDorItemHolder -> if (item is GarviDorItemRow) holder.bind(item)
            is BaseHolder.GarviDorTotalPriceHolder -> if (item is GarviDorTotalPriceItem) holder.bind(item)
            is BaseHolder.AccountActionHolder -> if (item is SignInItem) holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // The store can be null, and then null colors and strings are passed to every binding
        // below.
        val store = parent.context.findStore()
        // first throws NoSuchElementException for a number that no ItemType carries, so this
        // relies on getItemViewType returning only ItemType values.
        return when (ItemType.values().first { it.viewType == viewType }) {
            // executePendingBindings applies the colors right away, so the row is already styled
            // when it is first bound and drawn.
            ItemType.SPACE         -> BaseHolder.SpaceHolder(inflate<ColorsOnlyBinding>(parent, R.layout.user_account_space).also { it.colors = store?.state?.colors; it.executePendingBindings() }.root)
            ItemType.ACCOUNT       -> BaseHolder.AccountHolder(inflate<UserAccountBinding>(parent, R.layout.user_account_account).also { it.colors = store?.state?.colors; it.executePendingBindings() }.root, listener)
            ItemType.CUSTOMER      -> BaseHolder.CustomerHolder(inflate<app.databinding.CustomerRowBinding>(parent, R.layout.user_account_customer).also { it.colors = store?.state?.colors; it.strings = store?.state?.strings; it.executePendingBindings() }.root, listener)
            ItemType.MERCH_ORDER_SECTION -> BaseHolder.GarviDorSectionHolder(inflate<app.databinding.TextColorBinding>(parent, R.layout.user_account_merch_order_section).also { it.colors = store?.state?.colors; it.executePendingBindings() }.root)
            ItemType.MERCH_ORDER_ITEM -> BaseHolder.GarviDorItemHolder(inflate<app.databinding.ColorsStringsBindingBase>(parent, R.layout.user_account_merch_order_item).also { it.colors = store?.state?.colors; it.strings = store?.state?.strings; it.executePendingBindings() }.root)
            ItemType.MERCH_ORDER_TOTAL_PRICE -> BaseHolder.GarviDorTotalPriceHolder(inflate<app.databinding.GarviDorTotalPriceBinding>(parent, R.layout.user_account_merch_order_total_price).also { it.colors = store?.state?.colors; it.strings = store?.state?.strings; it.executePendingBindings() }.root)
            // Only this row receives htmlRenderer, which it uses to render its HTML description.
            ItemType.ACCOUNT_ACTION -> BaseHolder.AccountActionHolder(inflate<app.databinding.ColorsStringsButtonsBinding>(parent, R.layout.user_account_account_action).also { it.colors = store?.state?.colors; it.strings = store?.state?.strings; it.executePendingBindings() }.root, listener, htmlRenderer)
        }
    }

    /**
     * The class is sealed, so the when in onBindViewHolder covers every holder kind without an
     * else branch.
     */
    sealed class BaseHolder(val view: View) : RecyclerView.ViewHolder(view) {

        class SpaceHolder(view: View) : BaseHolder(view), NoDividerMarker

        /**
         * Clicks are taken only on the row's background view, and every click goes to
         * listener.showIdentifier().
         */
        class AccountHolder(val rootView: View, val listener: AccountActionListener) : BaseHolder(rootView), View.OnClickListener, NoDividerMarker {

            val titleText: TextView = itemView.findViewById(R.id.user_account_account_title)
            val detailText: TextView = itemView.findViewById(R.id.user_account_account_detail)
            val rowBackground = itemView.findViewById<View>(R.id.user_account__bg)

            fun bind(item: UserItem) {
                val context = rootView.context
                titleText.text = context.stringByName("user_account_identifier")
                // Email is preferred. The phone number is shown only when email is null, and if
                // both are null the text is cleared.
                detailText.text = (item.user.email ?: item.user.phoneNumber)
                // The listener is set again on each bind; it is the same holder instance every
                // time, so rebinding only replaces it with itself.
                rowBackground.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                listener.showIdentifier()
            }
        }

        class GarviDorSectionHolder(view: View) : BaseHolder(view) {
            val titleText: TextView = itemView.findViewById(R.id.user_account_merch_order_section_title)

            fun bind(item: GarviDorSectionItem) {
                // The resource string is used as a format pattern into which the formatted
                // creation date is inserted.
                val format = itemView.context.stringByName("user_account_order_created_at") ?: ""
                val locale = Locale.getDefault()
                // The skeleton asks for weekday, abbreviated month and day, and Android orders and
                // punctuates them for the locale; in US English this gives "EEE, MMM d", so a date
                // in early March prints like "Tue, Mar 5".
                val pattern = DateFormat.getBestDateTimePattern(locale, "EEEMMMd")
                val createdAt = SimpleDateFormat(pattern, locale).format(item.garviDor.createdAt)
                // String.format uses the default locale, the same one that built the date pattern
                // above.
                titleText.setTextOrHide(String.format(format, createdAt))
            }
        }

        class GarviDorItemHolder(view: View) : BaseHolder(view), View.OnClickListener {

            val image: ImageView = itemView.findViewById(R.id.user_account_merch_order_item_image)
            val title: TextView = itemView.findViewById(R.id.user_account_merch_order_item_title)
            val subtitle: TextView = itemView.findViewById(R.id.user_account_merch_order_item_subtitle)
            val quantity: TextView = itemView.findViewById(R.id.user_account_merch_order_item_quantity)
            val price: TextView = itemView.findViewById(R.id.user_account_merch_order_item_price)

            /**
             * orderable may be null. The image loader then gets a null thumbnail, and null title
             * and subtitle are passed to setTextOrHide.
             */
            fun bind(item: GarviDorItemRow) {
                val context = itemView.context
                image.loadImage(item.garviDorItem.orderable?.thumbnail)
                title.setTextOrHide(item.garviDorItem.orderable?.title)
                subtitle.setTextOrHide(item.garviDorItem.orderable?.subtitle)
                // Quantity is shown as a plain number, for example 3 becomes "3", with no unit or
                // locale formatting.
                quantity.text = item.garviDorItem.quantity.toString()
                // The row shows this item's own price. The order's total comes from the separate
                // total-price row.
                price.text = formatPrice(item.garviDorItem.price)
            }
            override fun onClick(v: View?) {

            }
        }

        class GarviDorTotalPriceHolder(view: View) : BaseHolder(view), NoDividerMarker {
            val titleText: TextView = itemView.findViewById(R.id.user_account_merch_order_total_price_title)
            val detailText: TextView = itemView.findViewById(R.id.user_account_merch_order_total_price_detail)

            /**
             * The label comes from the "total" string, and the amount is the order's price passed
             * through the same formatPrice used for each item row.
             */
            fun bind(item: GarviDorTotalPriceItem) {
                val context = itemView.context
                titleText.text = context.stringByName("total")
                detailText.text = formatPrice(item.garviDor.price)
            }

        }

        class CustomerHolder(view: View, val listener: AccountActionListener) : BaseHolder(view), View.OnClickListener, NoDividerMarker {
            val titleText: TextView = itemView.findViewById(R.id.user_account_customer_title)
            val detailText: TextView = itemView.findViewById(R.id.user_account_customer_detail)
            val valueText: TextView = itemView.findViewById(R.id.user_account_customer_value)
            val rowBackground = itemView.findViewById<View>(R.id.user_account_customer_bg)

            /**
             * The detail text is the "edit" label, shown in a tertiary text color next to the
             * stored address.
             */
            fun bind(item: CustomerItem) {
                val context = itemView.context
                titleText.text = context.stringByName("user_account_customer_info")
                detailText.text = context.stringByName("edit")
                // The themed color is looked up by name first. If that lookup returns null, the
                // color resource of the same name is used.
                detailText.setTextColor(context.resolveColorAttributeByName("textColorTertiary") ?: context.resolveColorAttributeById(R.color.textColorTertiary))
                valueText.setTextOrHide(item.userAddress)
                // Tapping anywhere on the row background opens the customer info through the
                // listener.
                rowBackground.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                listener.showCustomerInfo()
            }
        }

        class AccountActionHolder(view: View, val listener: AccountActionListener, val htmlRenderer: HtmlTextHost) : BaseHolder(view), View.OnClickListener, NoDividerMarker {
            val descriptionText: TextView = itemView.findViewById(R.id.user_account_account_account_action_description)
            val registerButton: MaterialButton = itemView.findViewById(R.id.user_account_account_action_registration_button)
            val signInButton: MaterialButton = itemView.findViewById(R.id.user_account_account_action_signin_button)

            /**
             * Both buttons share this holder as their click listener, so onClick has to tell them
             * apart by view id.
             */
            fun bind(item: SignInItem) {
                val context = itemView.context
                // The description goes through htmlRenderer rather than a plain text assignment,
                // so markup in the string is rendered.
                htmlRenderer.setHtmlText(descriptionText, context.stringByName("user_account_description"))
                registerButton.text = context.stringByName("user_account_registration")
                registerButton.setOnClickListener(this)
                signInButton.text = context.stringByName("user_account_signin")
                signInButton.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                // A null view or any other id matches no branch and is ignored.
                when (v?.id) {
                    R.id.user_account_account_action_registration_button -> listener.showRegistration()
                    R.id.user_account_account_action_signin_button -> listener.showSignIn()
                }
            }
        }
    }
}
