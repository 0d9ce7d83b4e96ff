package app.context.util

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.databinding.ActivityZenvatorMainBinding
import app.action.LineupFragment
import app.dispatch.MapFragment
import app.home.HomeFragment
import app.home.HomeListener
import account.UserAccountFragment
import app.lineup.App
import app.lineup.Destination
import app.lineup.Federation
import app.onboarding.IdentityFragment
import app.signin.AuthDialogFragment
import app.useredit.UserEditFragment
import com.solbevia.zenvator.api.TwitterConnectTokenParams
import com.solbevia.zenvator.api.TwitterLoginCallbackAction
import com.solbevia.zenvator.model.SocialProvider
import com.solbevia.zenvator.model.User
import app.lineup.LinkTarget
import app.lineup.AuthenticationException
import app.mytimetable.TimetableFragment2
import app.lineup.TicketTransfer
import app.lineup.PartyInvitation
import app.callback.CallbackDispatcher
import com.solbevia.zenvator.api.CreatePartiesParams
import com.solbevia.zenvator.api.PartyInvitationParams
import com.solbevia.zenvator.model.Ticket
import pelvitec.PelviTecFragment
import pelvitec.PelviTecHost
import app.playlistmaker.ui.PlaylistMakerDialog
import app.redux.Subscription
import cart.CartFragment
import app.rx.applySchedulers
import app.store2.Action
import app.store2.ViewEvent
import com.galtatro.R
import com.solbevia.zenvator.api.TicketTransferParams
import com.apple.android.sdk.authentication.AuthenticationManager
import com.apple.android.sdk.authentication.TokenError
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solbevia.zenvator.api.SpotifyTokenAuth
import com.solbevia.zenvator.model.PlaylistMakerCanceled
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import drarelio.DrareLioDialog
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import profile.MyProfileFragment
import questionnaire.QuestionnaireDialogFragment
import reservation.ReservationFragment
import spotify.SpotifyAuthorization

/**
 * The app's single activity: a toolbar, the six tabs (MainTab) behind a bottom navigation, an
 * overlay frame, and the routing of the links the store opens. Its screens reach the app's store
 * through it, and its dialogs and sheets are shown one at a time from a queue.
 */
open class MainActivity : BaseActivity(), PelviTecHost {
    val store: AppStore
        get() = (application as ZenvatorApplication).store

    lateinit var bottomNavigation: BottomNavigationView
    private var subscription: Subscription? = null

    private val dialogQueue = LinkedList<Pair<DialogFragment, String>>()
    private var currentDialog: DialogFragment? = null
    private var transferDisposable: Disposable? = null
    private var updatePrompt: AlertDialog? = null

    /** Where the transfer link's taken tickets are mapped (CaseDispatcher kind 25, the companion's lambda). */
    companion object

    /** The party invitation being accepted (its ticket picker asks this activity, as PelviTecHost). */
    @JvmField var session: PartyInvitation? = null

    /** The selected tab's host. */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag(store.state.menu.fragmentTag)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityZenvatorMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_zenvator_main)
        binding.setColors(store.state.colors)
        setSupportActionBar(binding.toolbar)
        bottomNavigation = binding.bottomNav
        bottomNavigation.setOnItemSelectedListener { item ->
            selectTab(item.itemId)
            true
        }
        // A tab shown from a link only (the reservation tab) leaves the item before it checked: a tap on it goes back.
        bottomNavigation.setOnItemReselectedListener { item ->
            if (item.itemId != store.state.menu.resourceId) selectTab(item.itemId)
        }
        subscription = store.subscribe { event, _ ->
            when (event) {
                is ViewEvent.NavigationMenuChanged -> showTab(event.menu, event.urlLink)
                is ViewEvent.OpenUrl -> openUrl(event.url)
                is ViewEvent.CheckAppVersion -> checkAppVersion(event.app)
                else -> Unit
            }
        }
        showTab(store.state.menu, null)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The tabs' views exist once the activity has started: the link it was started with goes to them now.
        if (savedInstanceState == null) openIntentData(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openIntentData(intent)
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
        transferDisposable?.dispose()
        updatePrompt?.dismiss()
        super.onDestroy()
    }

    private fun selectTab(itemId: Int) {
        MainTab.values().firstOrNull { it.resourceId == itemId }
            ?.let { store.dispatch(Action.NavigationMenuSelected(it, null)) }
    }

    /** A link the activity was started with (the app's scheme) goes through the store. */
    private fun openIntentData(intent: Intent?) {
        val data = intent?.data ?: return
        store.dispatch(Action.OpenUrlAction(DeepLink(data.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }

    /** Shows the tab's host, creating it the first time, and hands it the link if there is one. */
    private fun showTab(tab: MainTab, link: DeepLink?) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        MainTab.values().filter { it != tab }.forEach { other ->
            manager.findFragmentByTag(other.fragmentTag)?.let { transaction.hide(it) }
        }
        val host = manager.findFragmentByTag(tab.fragmentTag)
        if (host == null) transaction.add(R.id.main_container, createTab(tab), tab.fragmentTag)
        else transaction.show(host)
        transaction.commitNow()
        if (bottomNavigation.selectedItemId != tab.resourceId) {
            bottomNavigation.menu.findItem(tab.resourceId)?.isChecked = true
        }
        applyToolbarFor(currentFragment)
        link?.let { (currentFragment as? NavigationHost)?.showUrl(it) }
    }

    private fun createTab(tab: MainTab): Fragment = when (tab) {
        MainTab.HOME -> HomeFragment()
        MainTab.LINEUP -> LineupFragment()
        MainTab.TIMETABLE -> TimetableFragment2()
        MainTab.MAP -> MapFragment()
        MainTab.RESERVATION -> ReservationFragment()
        MainTab.MY_PROFILE -> MyProfileFragment()
    }

    /** The selected tab's host sets up the toolbar; other fragments' calls are ignored. */
    fun applyToolbarFor(fragment: Fragment?) {
        if (fragment == null || fragment !== currentFragment) return
        val bar = supportActionBar ?: return
        // a host's custom view stays (the timetable's date toggle is inflated once) but shows only where its host asks
        bar.setDisplayShowCustomEnabled(false)
        bar.setDisplayShowTitleEnabled(true)
        (fragment as? NavigationHost)?.onCreateToolbar(bar, layoutInflater)
    }

    /**
     * Web links open in a custom tab, the browser or the player as their opener says; other
     * schemes go to the app that handles them; the app's own links go to their tab.
     */
    fun openUrl(link: DeepLink) {
        when (val target = link.resolveRoute(this)) {
            is LinkTarget.Web -> when (link.opener) {
                DeepLink.DeepLinkOpener.BROWSER -> UriLoadTask(this, target.url, 0).run()
                DeepLink.DeepLinkOpener.PLAYER -> openPlayer(target.url)
                else -> openInCustomTab(target.url)
            }
            is LinkTarget.ExternalApp -> openUri(target.url)
            is LinkTarget.InternalApp -> if (!showDialogFor(target.link)) tabFor(target.link)
                ?.let { store.dispatch(Action.NavigationMenuSelected(it, link)) }
            null -> Unit
        }
    }

    /** The tab whose host shows the destination; null for those no tab shows. */
    private fun tabFor(destination: Destination): MainTab? = when (destination) {
        is Destination.Refresh, is Destination.Top, is Destination.News, is Destination.Notice2,
        is Destination.Settings, is Destination.Login, is Destination.Logout, is Destination.Info,
        is Destination.Menu2, is Destination.Reset, is Destination.UserList, is Destination.Merch,
        is Destination.Program -> MainTab.HOME
        is Destination.Lineup, is Destination.Artist -> MainTab.LINEUP
        is Destination.Timetable, is Destination.TimetableItem -> MainTab.TIMETABLE
        is Destination.Map, is Destination.Spot, is Destination.SpotCategory, is Destination.Search -> MainTab.MAP
        is Destination.Sponsors, is Destination.Help, is Destination.Faq -> MainTab.RESERVATION
        is Destination.Welcome -> MainTab.HOME
        else -> null
    }

    /** The sign-in sheet (e-mail and password); once signed in, the completion link opens with its opener. */
    fun showSignIn(completionUrl: String?, completionOpener: DeepLink.DeepLinkOpener?) =
        enqueueDialog(AuthDialogFragment().withArguments(Federation.EmptyFederation, false, completionUrl, completionOpener), "signin")

    /** The user editor sheet. */
    fun showUserEdit() = UserEditFragment().show(supportFragmentManager, "user_edit")

    /** The browser's return from Twitter: the server completes the sign-in, connect or retrieve it was asked for. */
    private fun completeTwitterLogin(callback: Destination.TwitterLoginCallback) {
        val api = store.state.primaryTenant.createClient(this).twitterTokenApi
        val params = TwitterConnectTokenParams(callback.token, callback.verifier)
        when (callback.callbackAction) {
            TwitterLoginCallbackAction.SIGNIN -> api.signInWithTwitter(params).map<Action> { Action.SignedInAction(User(it)) }
                .onErrorReturn { Action.FailedToSignInAction(it) }
            TwitterLoginCallbackAction.CONNECT -> api.connectTwitter(params).map<Action> { Action.ConnectTwitterTokenAction(User(it)) }
                .onErrorReturn { Action.FailToConnectTwitterTokenAction(it) }
            TwitterLoginCallbackAction.RETRIEVE -> api.retrieveTwitterToken(params).map<Action> { Action.RetrieveTwitterTokenAction(it) }
                .onErrorReturn { Action.FailToRetrieveTwitterTokenAction(it) }
        }.applySchedulers().subscribe(store::dispatch)
    }

    /** The selected tab's host sets up the toolbar again (a screen whose title and menu changed). */
    fun refreshToolbar() = applyToolbarFor(currentFragment)

    /**
     * A transfer link: the transfer its code opens (v1/ticket_transfers/{id}), then FragmentCallbacks'
     * kinds ask the user to take the ticket (1), take it in (0) and report it (3) or the error (4).
     */
    private fun acceptTicketTransfer(destination: Destination.TicketTransfer) {
        val api = store.state.api ?: return
        transferDisposable?.dispose()
        transferDisposable = api.ticketTransferApi.updateTicketTransfer(destination.id, TicketTransferParams(destination.code))
            .map { TicketTransfer.fromResource(it) ?: throw Exception(getString(R.string.ticket_transfer_unexpected_response)) }
            .applySchedulers()
            .flatMap(FragmentCallbacks(this, 1))
            .flatMap(FragmentCallbacks(this, 0))
            .subscribe(FragmentCallbacks(this, 3), FragmentCallbacks(this, 4))
    }

    /**
     * A party invitation link: the invitation its code opens (v1/party_invitations/{id}; a wrong code is refused), then
     * FragmentCallbacks kind 6 offers the user's tickets for its party in the ticket picker, or kind 7 shows the error.
     */
    private fun acceptPartyInvitation(destination: Destination.PartyInvitation) {
        val api = store.state.api ?: return
        transferDisposable?.dispose()
        transferDisposable = api.partyApi.updatePartyInvitation(destination.id, PartyInvitationParams(destination.code))
            .map { PartyInvitation.fromResource(it) ?: throw Exception(getString(R.string.ticket_transfer_unexpected_response)) }
            .applySchedulers()
            .subscribe(FragmentCallbacks(this, 6), FragmentCallbacks(this, 7))
    }

    // The ticket picker of an invitation: the user's tickets not in its party yet, valid on the party's date.
    override fun getPickerTitle(): String = stringByName("party_invitation_accept_title").orEmpty()
    override fun getTickets(): ArrayList<Ticket> = session?.party.let { party ->
        ArrayList(store.state.tickets.filter { t -> t.parties.none { it.id == party?.id } && party?.festivalDate?.let { t.hasDate(it) } != false })
    }
    override fun getSelectedTickets(): ArrayList<Ticket> = arrayListOf()
    override fun getFooterTitle(): String = stringByName("party_invitation_accept_button").orEmpty()
    override fun isFooterEnabled(fragment: PelviTecFragment): Boolean = true
    override fun getHeaderDescription(): String? = session?.confirmMessage
    override fun isTicketSelectable(ticket: Ticket): Boolean = true

    /** The picked tickets join the invitation's party (v1/my/parties with its token); CallbackDispatcher kind 17 tells so. */
    override fun onTicketsConfirmed(fragment: PelviTecFragment, selected: ArrayList<Ticket>) {
        val invitation = session ?: return
        val api = store.state.api ?: return
        transferDisposable = api.partyApi.createParty(CreatePartiesParams(invitation.token ?: invitation.code, selected.map { it.id }))
            .applySchedulers()
            .subscribe(CallbackDispatcher(this, fragment), FragmentCallbacks(this, 7))
    }

    /** A plain message with an OK button. */
    fun showAlert(title: String?, message: String?) {
        MaterialAlertDialogBuilder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * The playlist maker's Apple Music sign-in: the backend's developer token, then MusicKit's
     * sign-in for the user's token, which the store registers (ReceiveAppleMusicUserToken).
     */
    fun requestAppleMusicToken() {
        val api = store.state.api ?: return
        api.appleMusicTokenApi.createAppleMusicDeveloperToken().applySchedulers().subscribe({ token ->
            AuthenticationManager(this).requestUserToken(token.developerToken) { result ->
                val error = result.error
                store.dispatch(
                    if (error == null) Action.ReceiveAppleMusicUserToken(result.musicUserToken!!)
                    else Action.FailToReceiveAppleMusicUserTokenAction(
                        if (error == TokenError.USER_CANCELLED) PlaylistMakerCanceled() else AuthenticationException(error))
                )
            }
        }, { store.dispatch(Action.FailToReceiveAppleMusicUserTokenAction(it)) })
    }

    /**
     * The playlist maker's Spotify sign-in, for the client and scopes of the backend's authorize
     * answer: its code goes to the store, which swaps it for the token (ReceiveSpotifyAuthorizationCode).
     */
    fun requestSpotifyToken(auth: SpotifyTokenAuth) {
        SpotifyAuthorization.request(this, auth, { store.dispatch(Action.ReceiveSpotifyAuthorizationCode(it)) }) {
            store.dispatch(Action.FailToReceiveSpotifyAuthorizationCode(PlaylistMakerCanceled()))
        }
    }

    /**
     * A version the server requires above this app's asks for an update, once at a time: the prompt's button opens
     * the store page the server names (string "app_update_url"). An equal or lower version shows nothing.
     */
    private fun checkAppVersion(app: App) {
        val required = App.parse(app.version)
        val current = App.parse(packageManager.getPackageInfo(packageName, 0).versionName.orEmpty())
        if (compareValuesBy(required, current, { it.major }, { it.minor }, { it.patch }) <= 0 || updatePrompt?.isShowing == true) return
        updatePrompt = MaterialAlertDialogBuilder(this)
            .setTitle(stringByName("app_update_title"))
            .setMessage(stringByName("app_update_message"))
            .setPositiveButton(stringByName("app_update_button")) { _, _ ->
                stringByName("app_update_url")?.let { UriLoadTask(this, Uri.parse(it), 1).run() }
            }
            .setNegativeButton(stringByName("cancel_button") ?: getString(android.R.string.cancel), null)
            .show()
    }

    /** The home toolbar's bell (the pinned toolbar's navigation icon, with the unread badge): the notifications, as the header's bell opens them. */
    fun showDrawer() {
        (currentFragment as? HomeListener)?.onOpenSettings()
    }

    /**
     * The links that open a dialog or a screen above the tabs (questionnaires, the playlist maker, the account's sheets
     * and returns) show it; false for the others.
     */
    private fun showDialogFor(destination: Destination): Boolean = when (destination) {
        // ticket registration is a sheet over the tabs; a transfer link asks to take the ticket
        is Destination.Wallet -> true.also { DrareLioDialog().show(supportFragmentManager, "ticket_registration") }
        is Destination.TicketTransfer -> true.also { acceptTicketTransfer(destination) }
        is Destination.PartyInvitation -> true.also { acceptPartyInvitation(destination) }
        is Destination.Survey -> true.also { showOverlay(PlaylistMakerDialog()) }
        is Destination.Questionnaire -> true.also { showQuestionnaire(destination.id) }
        is Destination.MedicalQuestionnaire -> true.also { showQuestionnaire(destination.id) }
        is Destination.Favorites -> true.also { showOverlay(CartFragment()) }
        is Destination.Gallery -> true.also { showSignIn(null, null) }
        is Destination.Tickets -> true.also {
            enqueueDialog(IdentityFragment().apply {
                arguments = Bundle().apply { putParcelable("type", Federation.ProviderList(listOf(SocialProvider.TWITTER))) }
            }, "registration")
        }
        is Destination.Profile -> true.also { enqueueDialog(UserAccountFragment(), "user_account") }
        is Destination.Feed -> true.also { showUserEdit() }
        is Destination.TwitterLoginCallback -> true.also { completeTwitterLogin(destination) }
        // confirmed by the verification screen that waits for it (VerificationConfirmFragment)
        is Destination.UserVerification -> true
        else -> false
    }

    /** Opens the questionnaire with this id in its dialog; without an id, the medical questionnaire that is due. */
    fun showQuestionnaire(id: Int?) {
        val dialog = QuestionnaireDialogFragment()
        // the dialog reads a missing id as "no arguments", not as 0
        if (id != null) dialog.arguments = Bundle().apply { putInt("questionnaire_id", id) }
        enqueueDialog(dialog, "questionnaire")
    }

    /** Shows a screen above the tabs; Back removes it. */
    fun showOverlay(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.main_overlay_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** Back pops an overlay first, then the current tab's own screens. */
    @Deprecated("Back is handled here, before the dispatcher's default")
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0 &&
            (currentFragment as? NavigationHost)?.handleBack() == true) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        @Suppress("DEPRECATION")
        onBackPressed()
        return true
    }

    /** Queues a dialog; it shows once those before it are dismissed. */
    fun enqueueDialog(dialog: DialogFragment, tag: String) {
        dialogQueue.add(dialog to tag)
        showNextDialog()
    }

    /** Shows the next queued dialog, unless one is showing or the state can't be saved. */
    fun showNextDialog() {
        if (currentDialog != null || supportFragmentManager.isStateSaved) return
        val (dialog, tag) = dialogQueue.poll() ?: return
        currentDialog = dialog
        dialog.show(supportFragmentManager, tag)
    }

    /** Called when the current dialog is dismissed: the next one shows after this frame. */
    fun clearCurrentDialog() {
        currentDialog = null
        window.decorView.post(ScreenRefreshTask(this, 1))
    }
}
