/*
 * Builds the account screen from the store's AppState as a list of sign-in or account rows,
 * followed by rows for each merch order, and keeps it current. renderItems reads the store state
 * and the last address passed to onUpdate, builds AccountItem rows and installs a new
 * UserAccountAdapter. It runs when the view is created, on selected store events and on address
 * updates. Registration, sign-in and identifier screens open as tagged child fragments, and the
 * customer-info screen opens as a dialog. The child fragment tags decide both the toolbar title
 * and whether sign-out is shown. The store subscription lasts from onViewCreated to onDestroyView.
 */
package account

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.tintMenuItem
import app.callbacks2.CustomerInfoFragment
import app.context.util.colorByName
import app.context.util.dividerDrawable
import app.event.EventBus
import app.helpers.addFragment
import app.helpers.typedNavigator as getNavigator
import app.helpers.getStringValue
import app.helpers.refreshUser
import app.redux.Subscription
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.util.setTitleText
import androidx.appcompat.app.ActionBar as DialogBuilder
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.useridentifier.UserIdentifierFragment
import app.userverification.VerificationFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.UserVerificationType
import io.reactivex.disposables.Disposable

class UserAccountFragment2 : Fragment(), app.context.util.ToolbarContent, app.context.util.BackHandlingFragment, app.analytics.DialogHost, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AccountActionListener, FragmentManager.OnBackStackChangedListener, app.callbacks2.StateCallback, HtmlTextHost {

  companion object {
    const val INITIAL_FLAG = 0
  }

  /**
   * Returns null until onViewCreated creates the loader.
   */
  override fun getHtmlLoader(): HtmlTextLoader? = accountAdapter

  private var accountAdapter: HtmlTextLoader? = null

  /**
   * Tags are checked in order, and the first open child that supplies a ToolbarContent title wins.
   * With none open, the localized account title is used, or an empty string if it is missing.
   */
  override val title2: String
    get() = arrayOf("user_verifiation_confirm", "user_verifiation", "user_identifier")
      .mapNotNull { childFragmentManager.findFragmentByTag(it) }
      .mapNotNull { (it as? app.context.util.ToolbarContent)?.title2 }
      .firstOrNull() ?: getStringValue("user_account_title").orEmpty()

  private var alertDialog: AlertDialog? = null

  override fun getCurrentDialog() = alertDialog

  /**
   * Only records the dialog for getCurrentDialog; it does not display it.
   */
  override fun showDialog(dialog: AlertDialog) {
    alertDialog = dialog
  }

  override fun onCreateToolbar(builder: DialogBuilder, inflater: LayoutInflater) {
    // Invalidating makes onPrepareOptionsMenu run again, so sign-out visibility follows the
    // current child screens.
    activity?.invalidateOptionsMenu()
    builder.setTitleText(title2)
  }

  lateinit var recyclerView: RecyclerView

  private var subscription: Subscription? = null

  // Released in onDestroyView; nothing in this fragment assigns it.
  private var disposable: Disposable? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setHasOptionsMenu(true)
    val openingView: androidx.databinding.ViewDataBinding = androidx.databinding.DataBindingUtil.inflate(
      inflater, R.layout.fragment_user_account, container, false
    )
    val binding = openingView as app.databinding.RecyclerRefreshBinding
    val colors = getNavigator<AppState>()?.state?.colors
    binding.colors = colors
    val view = binding.root

    // Falls back to 0 when the theme has no such color.
    val colorAccent = view.context.colorByName("colorPrimary")
      ?: 0
    // Both lateinit views must be assigned before renderItems below, which writes to them.
    swipeRefreshLayout = view.findViewById(R.id.user_account_swipe_refresh_layout)
    swipeRefreshLayout.setColorSchemeColors(colorAccent, colorAccent, colorAccent)

    recyclerView = view.findViewById(R.id.user_account_recycler_view)
    recyclerView.layoutManager = LinearLayoutManager(view.context)
    recyclerView.isNestedScrollingEnabled = false

    val itemDecoration = DividerSkipDecoration(view.context, DividerItemDecoration.VERTICAL)
    view.context.dividerDrawable()?.let { itemDecoration.setDrawable(it) }
    recyclerView.addItemDecoration(itemDecoration)

    recyclerView.setHasFixedSize(true)

    // The first fill uses whatever state the store already holds, before the subscription exists.
    renderItems()

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops store callbacks from reaching views that no longer exist.
    subscription?.unsubscribe()
    subscription = null
    disposable?.let(EventBus::dispose)
    disposable = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    accountAdapter = HtmlTextLoader(view.context, this)

    // Drops any earlier subscription so a recreated view does not receive each event twice.
    subscription?.unsubscribe()
    subscription = getNavigator<AppState>()?.subscribe(::render)

    swipeRefreshLayout.setOnRefreshListener(this)

    childFragmentManager.addOnBackStackChangedListener(this)

    // Store updates reach the list through render, not through this call's return.
    refreshUser()
  }

  /**
   * Only these six events rebuild the list; every other event is ignored.
   */
  private fun render(event: AppEvent, state: AppState) {
    when (event) {
      AppEvent.Enable -> {
        renderItems()
      }
      AppEvent.Reject -> {
        renderItems()
      }
      AppEvent.Continue -> {
        renderItems()
      }
      AppEvent.Confirm -> {
        renderItems()
      }
      AppEvent.Submit -> {
        renderItems()
      }
      is AppEvent.GarviDorUpdated -> {
        renderItems()
      }
      else -> {}
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {}

  override fun onPrepareOptionsMenu(menu: Menu) {
    val size = menu.size()
    if (size > 0) {
      (0 until size).forEach {
        menu.getItem(it).tintMenuItem(requireContext(), "colorPrimary")
      }
    }
    menu.findItem(R.id.menu_cart)?.isVisible = false
    menu.findItem(R.id.menu_user_account)?.isVisible = false

    menu.findItem(R.id.menu_signout)?.let {
      val user = getNavigator<AppState>()?.state?.user
      // A signed-in user has hasNoEmailOrPhoneNumber == false, and then this reduces to "none of
      // the three child screens is open". Example: a signed-in user with "user_identifier" on
      // screen gets the item hidden. A null user also hides it.
      val enabled = user?.hasNoEmailOrPhoneNumber == true || arrayOf("user_verifiation_confirm", "user_verifiation", "user_identifier").all {
        childFragmentManager.findFragmentByTag(it) == null
      }
      it.isVisible = user?.hasNoEmailOrPhoneNumber == false && enabled
    }
  }

  override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
    val id = menuItem.itemId
    when {
      id == R.id.menu_signout -> {
        context?.let {
          MaterialAlertDialogBuilder(it)
            .setTitle(getStringValue("signout_button"))
            .setMessage(getStringValue("signout_confirm_message"))
            .setPositiveButton(getStringValue("ok_button")) { _, _ ->
              getNavigator<AppState>()?.dispatch(app.store2.UserSessionAction.SignOutAction)
            }
            .setNegativeButton(getStringValue("cancel_button"), null)
            .show()
        }
        return true
      }
      id == android.R.id.home -> {
        // Home is forwarded only to the confirm screen. Otherwise false lets the host handle it.
        val fragment = childFragmentManager.findFragmentByTag("user_verifiation_confirm")
        if (fragment != null) {
          return fragment.onOptionsItemSelected(menuItem)
        }
      }
    }
    return false
  }

  lateinit var swipeRefreshLayout: SwipeRefreshLayout

  override fun onRefresh() {
    refreshUser()
  }

  fun renderItems() {
    val primaryUser = getNavigator<AppState>()?.state?.primaryUser
    // Without a primary user the current adapter is kept, and the refresh spinner is not cleared.
    if (primaryUser == null) {
      return
    }
    val user = getNavigator<AppState>()?.state?.primaryUser
    val userSignedIn = user != null && user.hasNoEmailOrPhoneNumber == false
    val arrayList = arrayListOf<AccountItem>()
    // Signed out shows one prompt row. Signed in shows Divider, Account, Divider, Customer and
    // Divider. The address is null until onUpdate has run.
    if (!userSignedIn) {
      arrayList.add(AccountItem.SignInItem)
    } else {
      arrayList.add(AccountItem.Divider)

      arrayList.add(AccountItem.Account(primaryUser))
      arrayList.add(AccountItem.Divider)

      arrayList.add(AccountItem.Customer(userAddress?.formatAddress()))
      arrayList.add(AccountItem.Divider)
    }

    // Each order adds a section, one cell per item, a total and a divider. Example: signed in with
    // one two-item order gives 5 + 1 + 2 + 1 + 1 = 10 rows.
    getNavigator<AppState>()?.state?.merchOrders?.forEach { garviDor ->

      arrayList.add(AccountItem.GarviDorSection(garviDor))
      arrayList.addAll(garviDor.items.map { item ->
        AccountItem.GarviDorItemCell(item) as AccountItem
      })
      arrayList.add(AccountItem.GarviDorTotalPrice(garviDor))
      arrayList.add(AccountItem.Divider)
    }

    // A new adapter is built on every call instead of updating the old one.
    val adapter = UserAccountAdapter(arrayList, this, this);

    recyclerView.adapter = adapter

    // Ends a pull-to-refresh started through onRefresh.
    swipeRefreshLayout.isRefreshing = false
  }

  override fun showRegistration() {
    val fragment = VerificationFragment()
    fragment.verificationType = UserVerificationType.REGISTRATION
    // Registration and sign-in share this tag, which title2 and the sign-out check look up.
    showChildFragment(fragment, "user_verifiation")
  }

  override fun showSignIn() {
    val fragment = VerificationFragment()
    fragment.verificationType = UserVerificationType.SIGNIN
    showChildFragment(fragment, "user_verifiation")
  }

  override fun showIdentifier() {
    val fragment = UserIdentifierFragment()
    showChildFragment(fragment, "user_identifier")
  }

  override fun showCustomerInfo() {
    val fragment = CustomerInfoFragment()
    val address = userAddress
    fragment.arguments = Bundle().also {
      it.putParcelable("address", address)
    }
    // Shown as a dialog under a tag outside the three checked ones, so it changes neither the
    // title nor sign-out visibility. The address may be null.
    fragment.show(childFragmentManager, "customer_info")
  }

  override fun showChildFragment(fragment: Fragment, tag: String) {
      // Child screens go into the fragment's own container, so the account list's views are not
      // replaced.
      addFragment(R.id.user_account_container, fragment, tag)
  }

  private var userAddress: app.lineup.UserAddress? = null

  /**
   * Stores the address for later renderItems calls and rebuilds now, so the Customer row shows it.
   */
  override fun onUpdate(userAddress: app.lineup.UserAddress) {
    this.userAddress = userAddress
    renderItems()
  }

  override fun onBackStackChanged() {
    // Refreshing lets the toolbar pick up title2 for whichever child screen is now on top.
    context?.let { if (it is app.context.util.MainActivity) it.refreshToolbar() }
  }

  override fun onImageLoaded() {}

  override fun onLinkClick(textView: TextView, url: Uri) {
    // Links in HTML text open through the system opener via a store action.
    getNavigator<AppState>()?.dispatch(Action.OpenUrlAction(DeepLink(url.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
  }

  override fun onClick(view: View?) {}
}
