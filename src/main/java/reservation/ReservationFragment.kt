/*
 * Hosts the reservations screen. It puts a fresh ReservationsFragment in the main container and
 * stacks help screens from deep links in a child container. Back events from the navigator
 * subscription, and a first creation with no saved state, both reset to the list through
 * popAllChildFragments. Changes to the child back stack ask MainActivity to rebuild the toolbar,
 * whose title then follows the child in the container. A banner shows an HTML string resource, and
 * a tapped link in it is dispatched as an OpenUrlAction. The subscription and the HtmlTextLoader
 * belong to the view's lifetime and are released in onDestroyView.
 */
package reservation

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.action.ActionRunnable
import app.context.util.MainActivity
import app.context.util.NavigationHost
import app.context.util.ToolbarContent
import app.context.util.ensureApplication
import app.context.util.stringByName
import app.helpers.addFragment
import app.helpers.getNavigator
import app.helpers.replaceFragment
import app.lineup.Destination
import app.lineup.LinkTarget
import app.redux.Subscription
import app.toolbar.setToolbarTitle
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import app.view.setTint
import app.analytics.show
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Help
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import help.rows.HelpDetailFragment
import help.rows.HelpListFragment

class ReservationFragment : Fragment(),
  NavigationHost,
  FragmentManager.OnBackStackChangedListener,
  HtmlTextLoader.HtmlImageGetter.ImageCallback,
  LinkClickMovementMethod.OnLinkClickListener {
  companion object {
  }

  /**
   * Bound to the main looper, so the ActionRunnable posted in onResume runs on the UI thread after
   * onResume has returned.
   */
  var mainHandler = Handler(Looper.getMainLooper())
  /**
   * Assigned in onCreateView before any other use; calling renderTbaMessage earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var tbaView: FrameLayout
  lateinit var tbaMessageTextView: TextView
  /**
   * Stays null when the view was created without an activity, and is cleared in onDestroyView;
   * while it is null, renderTbaMessage sets the banner text to null.
   */
  var tbaHelper: HtmlTextLoader? = null
  /**
   * Replaced in onViewCreated and dropped in onDestroyView, so at most one navigator listener is
   * held per view.
   */
  var stateSubscription: Subscription? = null
  @JvmField var pendingLink: DeepLink? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_reservation, container, false)
    tbaView = view.findViewById(R.id.reservation_tba)
    tbaMessageTextView = view.findViewById(R.id.reservation_tba_message)

    // Without an activity, the view is returned with no back-stack listener, no options menu and
    // no HtmlTextLoader.
    if (activity == null) {
      return view
    }

    // Lets onBackStackChanged refresh the toolbar title whenever a child screen is added or
    // popped.
    childFragmentManager.addOnBackStackChangedListener(this)
    setHasOptionsMenu(true)
    tbaHelper = HtmlTextLoader(view.context, this)

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    stateSubscription?.unsubscribe()
    stateSubscription = null
    // Cancels image downloads still in flight for the banner HTML before the loader is dropped.
    tbaHelper?.cancelDownloads()
    tbaHelper = null
  }

  override val backStackDepth: Int get() {
    // The default still runs, but this host always reports a depth of zero.
    super.backStackDepth
    return 0
  }

  /**
   * Only a MainActivity host is asked to rebuild the toolbar; any other context is ignored.
   */
  override fun onBackStackChanged() {
    (context as? MainActivity)?.applyToolbarFor(this)
  }

  /**
   * Wraps the tapped URI in a DeepLink with the SYSTEM opener. Nothing happens if getNavigator
   * returns null.
   */
  override fun onLinkClick(widget: TextView, uri: Uri) {
    getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
  }

  override fun onImageLoaded() {
  }

  /**
   * With no context, the link is stored in pendingLink and nothing is shown. Only InternalApp
   * targets are handled. A Help destination opens a detail fragment tagged with its name, for
   * example "refunds" gives "help_refunds", and Faq opens the list tagged "help_list". Every other
   * destination is ignored.
   */
  override fun showUrl(link: DeepLink) {
    val ctx = context ?: run {
      pendingLink = link
      return
    }
    val target = link.resolveRoute(ctx) as? LinkTarget.InternalApp ?: return
    when (val destination = target.link) {
      is Destination.Help -> HelpDetailFragment().also {
        it.withHelp(Help(destination.name))
        showChildFragment(it, "help_${destination.name}")
      }
      is Destination.Faq -> showChildFragment(HelpListFragment(), "help_list")
      else -> {}
    }
  }

  override fun showChildFragment(fragment: Fragment, tag: String) {
    addFragment(R.id.reservation_child_container, fragment, tag)
  }

  /**
   * isAdded is checked first because childFragmentManager throws when the fragment is not
   * attached. If a child fills the child container, its title2 becomes the title, or null when it
   * is not ToolbarContent. Otherwise the reservation title is shown and the up and custom views
   * are disabled.
   */
  override fun onCreateToolbar(menu: ActionBar, inflater: LayoutInflater) {
    ensureApplication(inflater.context)
    activity?.invalidateOptionsMenu()
    invalidateMenu()
    if (isAdded && childFragmentManager.findFragmentById(R.id.reservation_child_container) != null) {
      menu.setCustomView(null)
      val childFragment = childFragmentManager.findFragmentById(R.id.reservation_child_container)
      menu.setToolbarTitle((childFragment as? ToolbarContent)?.title2)
    } else {
      menu.setToolbarTitle(inflater.context.getString(R.string.reservation_title))
      menu.setDisplayHomeAsUpEnabled(false)
      menu.setDisplayShowCustomEnabled(false)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Drops any earlier subscription, so that recreating the view does not leave two Back
    // listeners resetting the screen.
    stateSubscription?.unsubscribe()
    stateSubscription = getNavigator()?.subscribe { event, _ ->
      if (event is AppEvent.Back) {
        popAllChildFragments()
      }
    }
    ensureApplication(requireContext())
    // The reservations list is the host's first screen.
    if (savedInstanceState == null) popAllChildFragments()
    renderTbaMessage()
  }

  override fun onResume() {
    super.onResume()
    // Outside MainActivity, or without an action bar, this returns early and skips the
    // ActionRunnable and the banner refresh as well.
    val activity = (activity as? MainActivity) ?: return
    val toolbar = activity.supportActionBar ?: return
    // The toolbar is rebuilt only when this fragment is the activity's current screen.
    if (this == activity.currentFragment) {
      onCreateToolbar(toolbar, layoutInflater)
      ensureApplication(requireContext())
    }

    mainHandler.post(ActionRunnable(this))
    renderTbaMessage()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    invalidateMenu()
    // Returning false leaves the item unconsumed, so other handlers still receive it.
    return false
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.option_reservation, menu)
  }

  /**
   * Each item is tinted, and then menu_help, inflated in onCreateOptionsMenu, is hidden.
   */
  override fun onPrepareOptionsMenu(menu: Menu) {
    menu.forEach {
      it.setTint(requireContext(), "navigationBarTint")
    }
    invalidateMenu()
    menu.findItem(R.id.menu_help).setVisible(false)
  }

  /**
   * Only ensures the application when a context is attached; it returns false on every path.
   */
  fun invalidateMenu(): Boolean {
    context?.let { ensureApplication(it) }
    return false
  }

  /**
   * Puts a new list in the main container, then queues one pop for each child entry. The range is
   * fixed when the loop starts, and popBackStack is asynchronous, so 3 entries queue 3 pops that
   * empty the stack once they run.
   */
  fun popAllChildFragments() {
    replaceFragment(R.id.reservation_main_container, ReservationsFragment(), false)
    val fm = childFragmentManager
    for (i in 0 until fm.backStackEntryCount) {
      fm.popBackStack()
    }
  }

  /**
   * A missing context or resource yields an empty string. The movement method sends link taps to
   * onLinkClick, and show is called on the banner even when the message is empty.
   */
  fun renderTbaMessage() {
    val message = context?.stringByName("tba_message_reservation").orEmpty()
    tbaMessageTextView.text = tbaHelper?.toSpanned(message)
    tbaMessageTextView.movementMethod = LinkClickMovementMethod(this)
    invalidateMenu()
    tbaView.show()
  }
}
