package app.store2

import android.content.Context
import android.os.Handler
import app.mypage.EffectTask as TenantSetupCompletion
import com.google.firebase.analytics.FirebaseAnalytics
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.AppleMusicToken
import com.solbevia.zenvator.api.AppleMusicUserTokenParams
import com.solbevia.zenvator.api.Nothing as ApiNothing
import com.solbevia.zenvator.api.SignUpParams
import com.solbevia.zenvator.api.SpotifyToken
import com.solbevia.zenvator.api.SpotifyTokenRefreshParams
import com.solbevia.zenvator.api.SpotifyTokenSwapParams
import com.solbevia.zenvator.api.UserAttributes
import com.solbevia.zenvator.api.UserRelationships
import com.solbevia.zenvator.api.UserUpdateParams
import com.solbevia.zenvator.model.Cart
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.UpdateState as MyTimetableUpdateState
import com.solbevia.zenvator.model.Notification
import com.solbevia.zenvator.model.Pass
import com.solbevia.zenvator.model.ReservationOrder
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.model.User
import com.solbevia.zenvator.model.UserProperty
import com.solbevia.zenvator.service.RetrievalState as RemoteResourceState
import app.lineup.CallbackAdapter as AppleMusicTokenReceiver
import app.lineup.LinkTarget
import app.lineup.CallbackAdapter as PrepareUserCompletion
import app.zenvator.work.DispatchLambda as RetrievedUserHandler
import app.zenvator.work.DispatchLambda as TenantSetupTask
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.api.createClient as defaultJson
import app.sideeffects.NotificationScheduler as NotificationTopicManager
import app.helpers.resetSyncTimestamps as clearUserUpdatedAt
import app.helpers.getNotificationLastCheckedAt as notificationLastCheckedAt
import app.helpers.setUserLastModifiedAt as putUserUpdatedAt
import app.redux.Reducer
import app.rx.applyCompletableSchedulers
import app.rx.applySchedulers
import app.store.UserStore
import app.dispatch2.DispatchTask as TenantChangeCompletion
import app.context.util.preferences
import app.store2.FavoriteSetter as DatabaseTask
import app.store2.TimetableSyncCallback as StateTask
import app.store2.DispatchCallback as ForwardingCallback
import app.store2.PassTypeFilter as SamePassPredicate
import app.store2.GarviDorDateComparator as GarviDorComparator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Implements the Reducer contract for Action, AppState and ViewEvent. The nested reducers are
 * created once per AppReducer and kept for its lifetime, so any state they hold lasts across
 * actions.
 */
class AppReducer : Reducer<Action, AppState, ViewEvent> {
    /**
     * Gets every action in both reduce and handle, and works on the lineup slice of AppState.
     */
    val lineupReducer = TimetableMiddleware()
    /**
     * Gets every action in both reduce and handle, and works on the timetable slice of AppState.
     */
    val timetableReducer = LikeMiddleware()
    /**
     * Gets every action in both reduce and handle, and works on the map slice; LoadMapAction below
     * also rebuilds that slice itself after this reducer has run.
     */
    val mapReducer = MapReducer()
    /**
     * Only sees actions that arrive wrapped in Action.Reservation, in both reduce and handle.
     */
    val reservationReducer = ReservationMiddleware()
    /**
     * Only sees actions that arrive wrapped in Action.UserListAction, in both reduce and handle.
     */
    val userListReducer = UserListMiddleware()

    /**
     * Works on state.copy() and returns that copy. The menu and the three shared slices are set
     * first for every action, and the when block then overrides fields for the matching action.
     * Because the lineup, timetable and map delegates run before the when, branches such as
     * LoadTimetableAction and LoadMapAction replace whatever those delegates returned.
     */
    override fun reduce(action: Action, state: AppState): AppState {
        // The copy is the value returned by reduce. Each branch below writes into newState, and
        // reads the previous values from state where it needs them.
        return state.copy().also { newState ->
            newState.menu = when (action) {
                is Action.NavigationMenuSelected -> action.menu
                else -> state.menu
            }
            lineupReducer.reduce(action, state.lineup)
            newState.lineup = state.lineup
            newState.timetable = timetableReducer.reduce(action, state.timetable)
            newState.map = mapReducer.reduce(action, state.map)
            when (action) {
                is Action.ActivateAction -> Unit
                is Action.ActivatedAction -> {
                    // Activation swaps in all the per-tenant handles at once: tenant, database,
                    // API client, preferences and stores. Later branches and handle use them
                    // through state.
                    newState.tenant = action.tenant
                    newState.database = action.database
                    newState.api = action.api
                    newState.sharedPreferences = action.sharedPreferences
                    newState.stores = action.stores
                    // The secondary user is loaded from the newly activated stores, so it matches
                    // the tenant that was just set on newState.
                    newState.user = action.stores.userStore.loadUser()
                    // The reservation slice keeps its own API reference. It has to be refreshed
                    // here, or it would still use the previous tenant's client.
                    newState.reservation.api = action.api
                }
                is Action.LoadStringsAction -> {
                    // The strings, colors and drawables holders are updated in place through
                    // update, not replaced.
                    newState.strings.update(action.strings)
                }
                is Action.LoadColorsAction -> {
                    newState.colors.update(action.colors)
                }
                is Action.LoadDrawablesAction -> {
                    newState.drawables.update(action.drawables)
                }
                is Action.LoadHomeAction -> {
                    // Home is rebuilt from the new items, so the merches, notices, alvato and
                    // media already in state are re-attached. Without this they would be missing
                    // from home until their own Set action arrives again.
                    newState.home = Home(action.homeItems).also { it.setMerches(state.merches) }
                    newState.home.setNotices(state.notices)
                    newState.home.setAlvato(state.alvato)
                    newState.home.setMedia(state.media)
                }
                is Action.LoadInformationAction -> {
                    newState.information.items = action.information
                    newState.information.categories = action.categories
                }
                is Action.LoadHelpAction -> {
                    newState.help.items = action.helps
                    newState.help.categories = action.categories
                }
                is Action.LoadNewsItems -> {
                    // News items are merged into the existing home object. Unlike LoadHomeAction,
                    // home is not rebuilt here.
                    newState.home.updateNewsItems(action.newsItems)
                }
                is Action.LoadMerchesAction -> {
                    newState.merches = action.merches
                    newState.merchBanners = action.banners
                    // Merches are kept both in state and on home, so a later LoadHomeAction can
                    // attach them to the rebuilt home.
                    newState.home.setMerches(action.merches)
                }
                is Action.LoadCartsAction -> newState.carts = action.carts
                is Action.LoadMerchOrdersAction -> {
                    newState.merchOrders = action.orders
                }
                is Action.LoadNotificationsAction -> {
                    // A missing key falls back to 0L, which is the epoch. On first use every
                    // notification published after 1970 therefore counts as unread.
                    val lastCheckedAt = Date(
                        state.sharedPreferences.getLong(
                            "notification_last_checked_at",
                            0L
                        )
                    )
                    // action.notifications is copied into a fresh ArrayList owned by the new
                    // state.
                    newState.notifications = ArrayList<Notification>().apply {
                        addAll(action.notifications)
                    }
                    // The count uses newState so it covers the notifications just loaded. Example:
                    // last checked at 12:00 and notifications at 11:00, 12:30 and 13:00 give a
                    // count of 2.
                    newState.unreadNotificationCount = countNewNotifications(newState, lastCheckedAt)
                }
                is Action.MarkNotificationsChecked -> {
                    // Counting against the current time gives 0 unless a notification is dated in
                    // the future. handle writes the same time into preferences, so a later
                    // LoadNotificationsAction agrees with this count.
                    newState.unreadNotificationCount = countNewNotifications(newState, Date())
                }
                is Action.LoadNoticesAction -> {
                    newState.notices = action.notices
                    // Kept both in state and on home, like merches and media, for the same rebuild
                    // in LoadHomeAction.
                    newState.home.setNotices(action.notices)
                }
                is Action.LoadAlvatoAction -> {
                    newState.alvato = action.alvato
                    newState.home.setAlvato(action.alvato)
                }
                is Action.LoadQuestionnairesAction -> {
                    newState.questionnaires = action.questionnaires
                }
                is Action.LoadMediaAction -> {
                    newState.media = action.media
                    newState.home.setMedia(action.media)
                }
                is Action.LoadTimetableAction -> {
                    // Incoming lineup and timetable get the passes already in state. Together with
                    // LoadPassesAction, which applies new passes to the existing lineup and
                    // timetable, both stay marked whichever of the two actions arrives first.
                    newState.lineup = action.lineup.also { it.applyTimetablePasses(state.passes) }
                    newState.timetable = action.timetable.also { it.markPassed(state.passes) }
                }
                is Action.LoadMapAction -> {
                    // The map slice is rebuilt from the loaded data. Each list is copied into a
                    // new ArrayList, so the state does not share list objects with action.data.
                    var mapState = state.map
                    mapState = mapState.copy(
                        map = action.data.map,
                        spots = ArrayList(action.data.spots),
                        categories = ArrayList(action.data.categories),
                        groundOverlays = ArrayList(action.data.groundOverlays),
                        areas = ArrayList(action.data.areas)
                    )
                    // An overlay the user already chose is kept. Otherwise the first default
                    // overlay wins, then the first overlay of any kind, and null when the list is
                    // empty. Example: overlays [A, B(default), C] with none current selects B.
                    if (mapState.currentGroundOverlay == null) {
                        val overlay = mapState.groundOverlays.firstOrNull { it.isDefault }
                        mapState = mapState.copy(
                            currentGroundOverlay = overlay ?: mapState.groundOverlays.firstOrNull()
                        )
                    }
                    newState.map = mapState
                }
                is Action.LoadReservationOrdersAction -> {
                    newState.reservationOrders = action.orders
                }
                /* Left out: handles ShowPage, which no caller declares or dispatches
                is Action.ShowPage -> Unit
                */
                is Action.LoadPassesAction -> {
                    // New passes are stored and applied to the timetable and lineup already in
                    // newState, the reverse of what LoadTimetableAction does.
                    newState.passes = action.passes
                    newState.timetable.markPassed(action.passes)
                    newState.lineup.applyTimetablePasses(action.passes)
                }
                is Action.LoadRecommendedArtistsAction -> {
                    newState.recommendedArtists = action.artists
                }
                is Action.PassCanceledAction -> {
                    // The list is copied, every entry matched by SamePassPredicate for this action
                    // is removed, and the canceled pass is appended at the end.
                    val list = ArrayList(newState.passes)
                    list.removeAll(SamePassPredicate(action))
                    list.add(action.pass)
                    newState.passes = list
                }
                is Action.PassUpdatedAction -> {
                    // Adding a pass that is already present (same id) drops its old entry first, so it never keeps
                    // both.
                    val list = ArrayList(newState.passes)
                    // Replace by id. Example: passes [p1, p2] with an updated p1 become [p2, p1'],
                    // so the updated pass moves to the end.
                    list.removeAll { it.id == action.pass.id }
                    list.add(action.pass)
                    newState.passes = list
                }
                is Action.LoadTicketsAction -> {
                    newState.tickets = action.tickets
                }
                is Action.LoadSettingsAction -> {
                    // Both notification settings are replaced from the action in one step.
                    newState.isNewsNotificationEnabled = action.isNewsNotificatoinEnabled
                    newState.isMyTimetableReminderEnabled = action.isMyTimetableReminderEnabled
                }
                /* Left out: handles CompleteWalkthrough, which no caller declares or dispatches
                is Action.CompleteWalkthrough -> Unit
                */
                is Action.RetrieveRemoteResource -> {
                    // Tracks retrieval per resource type in a map. RETRIEVING is set when a fetch
                    // starts and WAITING when it finishes, with one entry per type.
                    newState.remoteResourceStates[action.resourceType] = RemoteResourceState.RETRIEVING
                }
                is Action.RetrievedRemoteResourceAction -> {
                    newState.remoteResourceStates[action.resourceType] = RemoteResourceState.WAITING
                }
                is Action.ClearAction -> {
                    // ClearAction and ResetAction only move the my-timetable update state between
                    // UPDATING and WAIT.
                    newState.myTimetableUpdateState = MyTimetableUpdateState.UPDATING
                }
                is Action.ResetAction -> {
                    newState.myTimetableUpdateState = MyTimetableUpdateState.WAIT
                }
                is Action.CartUpdated -> {
                    // Replace by id, with the updated cart appended last. Example: carts [c1, c2]
                    // with c1' become [c2, c1'].
                    val list: ArrayList<Cart> = ArrayList<Cart>().apply {
                        newState.carts.forEach { cart ->
                            if (cart.id != action.cart.id) {
                                add(cart)
                            }
                        }
                    }
                    val list2: ArrayList<Cart> = ArrayList<Cart>(list).apply {
                        add(action.cart)
                    }
                    newState.carts = list2
                }
                is Action.GarviDorUpdatedAction -> {
                    // Orders whose status ordinal is 4 through 9 no longer keep their cart
                    val removesCart = when (action.order.status.ordinal) {
                        4, 5, 6, 7, 8, 9 -> true
                        else -> false
                    }
                    if (removesCart) {
                        val list: ArrayList<Cart> = ArrayList<Cart>().apply {
                            newState.carts.forEach { cart ->
                                val cartId = action.order.cartId
                                // A cart is dropped only when the order names a cart id and that
                                // id matches. When cartId is null, every cart is kept.
                                if (cartId == null || cart.id != cartId) {
                                    add(cart)
                                }
                            }
                        }
                        newState.carts = ArrayList(list)
                    }
                    // The order with the same id is replaced and the list is then sorted with
                    // GarviDorComparator, so the updated order's place comes from the comparator,
                    // not from the end of the list.
                    val list: ArrayList<GarviDor> = ArrayList<GarviDor>().apply {
                        newState.merchOrders.forEach { garviDor ->
                            if (garviDor.id != action.order.id) {
                                add(garviDor)
                            }
                        }
                    }
                    val list2: ArrayList<GarviDor> = ArrayList<GarviDor>(list).apply {
                        add(action.order)
                    }
                    newState.merchOrders = list2.sortedWith(GarviDorComparator()).toList()
                }
                /* Left out: handles ShowItem, which no caller declares or dispatches
                is Action.ShowItem -> Unit
                */
                is Action.StartAction -> {
                    // StartAction marks the user update as in progress. Its handle branch then
                    // starts creating or loading the user.
                    newState.userUpdateState = MyTimetableUpdateState.UPDATING
                }
                is Action.ModifyUserAction -> {
                    // The stored secondary user is merged with the action's user through
                    // mergeWith, not replaced by it.
                    newState.user = state.user.mergeWith(action.user)
                }
                is Action.UpdatedUserProfileAction -> {
                    val user = state.primaryUser
                    // Only the profile details given by the action are applied to the existing
                    // primary user through withDetails.
                    newState.primaryUser = user.withDetails(
                        action.displayName,
                        action.statusText,
                        action.image,
                        action.identities,
                        action.profiles
                    )
                }
                is Action.ReloadAction -> Unit
                is Action.RetrievedUserAction -> {
                    // Both users come from the ReloadAction pipeline and are set together, which
                    // keeps them in step.
                    newState.primaryUser = action.primaryUser
                    newState.user = action.user
                }
                is Action.Registered -> {
                    newState.primaryUser = action.user
                }
                is Action.SignedUpAction -> {
                    newState.primaryUser = action.user
                }
                is Action.SignedInAction -> {
                    newState.primaryUser = action.user
                }
                is Action.FailedToSignInAction -> Unit
                is Action.SignedOut -> {
                    // On sign-out the primary user becomes a User built from an empty string.
                    // handle also saves this user and dispatches StartAction.
                    newState.primaryUser = User(
                        ""
                    )
                }
                is Action.ModifiedIdentifier -> {
                    newState.primaryUser = action.user
                }
                is Action.SignOutAction -> {
                    // SignOutAction marks the user update as in progress. Its handle branch sends
                    // the profile update to the API.
                    newState.userUpdateState = MyTimetableUpdateState.UPDATING
                }
                is Action.SignInAction -> {
                    newState.userUpdateState = MyTimetableUpdateState.WAIT
                }
                is Action.ResumeAction -> {
                    // Resume and Back set the news-notification flag to true and false. handle
                    // reads this flag to persist it and to subscribe or unsubscribe the "news"
                    // topic.
                    newState.isNewsNotificationEnabled = true
                }
                is Action.BackAction -> {
                    newState.isNewsNotificationEnabled = false
                }
                is Action.PauseAction -> {
                    // Pause and Stop set the my-timetable reminder flag to true and false. handle
                    // then starts StateTask with kind 1 on the io scheduler.
                    newState.isMyTimetableReminderEnabled = true
                }
                is Action.StopAction -> {
                    newState.isMyTimetableReminderEnabled = false
                }
                is Action.CurrentLocation -> {
                    val user = state.user
                    // Only the secondary user gets the new location. handle compares it with the
                    // stored user to decide whether to save.
                    newState.user = user.withLocation(action.location)
                    /* Left out: Home holds nothing that depends on the location.
                    newState.home
                        .setLocation(action.location)
                    */
                }
                is Action.ReceiveNotificationAction -> {
                    // Reads the last-checked time through the helper, while
                    // LoadNotificationsAction reads the preference key directly.
                    val lastCheckedAt = Date(
                        state.sharedPreferences.notificationLastCheckedAt()
                    )
                    // The received notification goes first, followed by the notifications already
                    // in state.
                    val notifications = arrayListOf(action.notification)
                        .apply { addAll(newState.notifications) }
                    newState.notifications = notifications
                    // The unread count here is computed from state, the state before this action.
                    newState.unreadNotificationCount = countNewNotifications(state, lastCheckedAt)
                }
                is Action.ReceiveSpotifyTokenAction -> {
                    val newToken = action.token
                    // computeExpiresAt is called on the received token object itself before it is
                    // stored, so the stored token carries its computed expiry.
                    newToken.computeExpiresAt()
                    newState.spotifyToken = newToken
                }
                /* Left out: handles SpotifyTokenFailed, which no caller declares or dispatches
                is Action.SpotifyTokenFailed -> Unit
                */
                is Action.ConnectTwitterTokenAction -> {
                    newState.primaryUser = action.user
                }
                is Action.FailToConnectTwitterTokenAction,
                is Action.RetrieveTwitterTokenAction,
                is Action.FailToRetrieveTwitterTokenAction -> Unit
                is Action.InvalidateTwitterTokenAction -> {
                    // Only the in-memory token is cleared here. handle clears the stored one and
                    // reloads the user.
                    newState.twitterToken = null
                }
                is Action.Reservation -> {
                    // The reservation slice is reduced by its own reducer with the unwrapped
                    // action, and the result replaces the slice.
                    newState.reservation = reservationReducer.reduce(action.reservationAction, state.reservation)
                }
                is Action.UserListAction -> {
                    // Same pattern for the user-list slice.
                    newState.userList = userListReducer.reduce(action.userListAction, state.userList)
                }
                is Action.UpdateTicketsAction -> {
                    // Replaces the tickets, the same as LoadTicketsAction. handle saves the
                    // action's tickets to the ticket store.
                    newState.tickets = action.tickets
                }
                else -> Unit
            }
        }
    }

    /**
     * Runs side effects for an action. currentState is read once, so every branch below sees that
     * single snapshot. Some branches return early, on a missing database, on reselecting the
     * active tenant, or on switching tenant for a URL, and those also skip the nested handle calls
     * at the end.
     */
    override fun handle(
        action: Action,
        getState: () -> AppState,
        dispatch: (Action) -> Unit,
        emit: (ViewEvent) -> Unit
    ) {
        // Taken once per call. Asynchronous callbacks created below capture this snapshot, not the
        // state at the time they run.
        val currentState = getState()
        when (action) {
            is Action.NavigationMenuSelected -> {
                emit(ViewEvent.NavigationMenuChanged(action.menu, action.urlLink))
            }
            is Action.RefreshAction -> {
                emit(ViewEvent.Refresh)
            }
            is Action.CheckAppVersionAction -> {
                emit(ViewEvent.CheckAppVersion(action.app))
            }
            is Action.LikeAction -> {
                // Without a database the like is skipped and handle returns at once, before the
                // nested reducers. The task runs on the io scheduler and its result is never
                // observed.
                val database = currentState.database ?: return
                Completable.create(DatabaseTask(database, action, currentState, 0)).subscribeOn(Schedulers.io()).subscribe()
            }
            is Action.UnlikeAction -> {
                // Mirrors LikeAction and differs only in the last argument passed to DatabaseTask.
                val database = currentState.database ?: return
                Completable.create(DatabaseTask(database, action, currentState, 1)).subscribeOn(Schedulers.io()).subscribe()
            }
            is Action.LineupItemSelectAction -> {
                emit(ViewEvent.OpenArtistDetailForLineup(action.item))
            }
            is Action.TimetableItemSelectAction -> {
                emit(ViewEvent.OpenArtistDetailForTimetable(action.item))
            }
            is Action.ActivateAction -> {
                val nextTenant = action.tenant
                val context = currentState.context
                // Choosing the current tenant again only emits ActivatedCompletely and returns before
                // fetch and the delayed completion.
                if (currentState.tenant.name == nextTenant.name) {
                    emit(ViewEvent.ActivatedCompletely(action.tenant))
                    return
                }
                // Order matters here: Deactivated carries the old tenant, Activate carries the new
                // one, and fetch runs between them.
                emit(ViewEvent.Deactivated(currentState.tenant))
                // fetch receives dispatch, so it can feed actions back into this reducer while the
                // switch is under way.
                action.tenant.fetch(context, dispatch)
                emit(ViewEvent.Activate(action.tenant))
                val mainLooper = context.mainLooper
                // The completion runs on the main looper after 3000 ms, whatever fetch has done by
                // then.
                Handler(mainLooper).postDelayed(TenantChangeCompletion(emit, action, dispatch), 3000L)
            }
            is Action.ActivatedAction -> {
                val context = currentState.context
                val preferences = context.preferences
                val selectedTenant: Tenant? = action.tenant
                // The active tenant is kept as JSON under "tenant". When the action's tenant is
                // null, null is written for that key.
                preferences.edit().putString("tenant", selectedTenant?.let {
                    defaultJson().encodeToString(it)
                }).apply()
                // StartAction goes out before the stored lists are loaded, so user creation or
                // loading starts first.
                dispatch(Action.StartAction)
                // Each store's list is decoded from its own preferences and passed on as a Load or
                // Update action, with an empty list when the key is absent. decodeFromString
                // throws on malformed JSON, which ends this branch at that point.
                val ticketItems: List<Ticket>? = currentState.stores.ticketStore.sharedPreferences
                    .getString("ticket_items", null)
                    ?.let { defaultJson().decodeFromString<List<Ticket>>(it) }
                dispatch(Action.UpdateTicketsAction(ticketItems ?: emptyList()))
                val reservationOrderItems: List<ReservationOrder>? = currentState.stores.reservationOrderStore.sharedPreferences
                    .getString("reservation_items", null)
                    ?.let { defaultJson().decodeFromString<List<ReservationOrder>>(it) }
                dispatch(Action.LoadReservationOrdersAction(reservationOrderItems ?: emptyList()))
                val passItems: List<Pass>? = currentState.stores.passStore.sharedPreferences
                    .getString("pass_items", null)
                    ?.let { defaultJson().decodeFromString<List<Pass>>(it) }
                dispatch(Action.LoadPassesAction(passItems ?: emptyList()))
                val cartItems: List<Cart>? = currentState.stores.cartStore.sharedPreferences
                    .getString("carts", null)
                    ?.let { defaultJson().decodeFromString<List<Cart>>(it) }
                dispatch(Action.LoadCartsAction(cartItems ?: emptyList()))
                val merchOrders: List<GarviDor>? = currentState.stores.garviDorStore.sharedPreferences
                    .getString("merch_orders", null)
                    ?.let { defaultJson().decodeFromString<List<GarviDor>>(it) }
                dispatch(Action.LoadMerchOrdersAction(merchOrders ?: emptyList()))
                // Setup runs on the schedulers set by applyCompletableSchedulers. Completion goes
                // to TenantSetupCompletion and errors go to ResultHandler.TASK_RESULT_HANDLER.
                Completable.create(TenantSetupTask(currentState, context, dispatch))
                    .applyCompletableSchedulers()
                    .subscribe(TenantSetupCompletion(dispatch, currentState, context, emit, action), ResultHandler.TASK_RESULT_HANDLER)
            }
            is Action.LoadStringsAction -> {
                emit(ViewEvent.Login)
            }
            is Action.LoadColorsAction -> {
                emit(ViewEvent.Login)
            }
            is Action.LoadDrawablesAction -> {
                emit(ViewEvent.Login)
            }
            is Action.LoadHomeAction -> {
                emit(ViewEvent.Dismiss)
            }
            is Action.LoadInformationAction -> {
                emit(ViewEvent.Clear)
            }
            is Action.LoadHelpAction -> {
                emit(ViewEvent.Retry)
            }
            is Action.LoadMerchesAction -> {
                // LoadMerchesAction emits two events, Dismiss and then Pause.
                emit(ViewEvent.Dismiss)
                emit(ViewEvent.Pause)
            }
            is Action.LoadMediaAction -> {
                emit(ViewEvent.Dismiss)
            }
            is Action.LoadTimetableAction -> {
                emit(ViewEvent.Skip)
                // After emitting Skip, StateTask runs with kind 2 on the io scheduler, and its
                // result is not observed.
                Completable.create(StateTask(currentState, 2)).subscribeOn(Schedulers.io()).subscribe()
            }
            is Action.LoadMapAction -> {
                emit(ViewEvent.Close)
            }
            is Action.LoadNotificationsAction -> {
                emit(ViewEvent.Hide)
            }
            is Action.LoadNoticesAction -> {
                emit(ViewEvent.Dismiss)
                emit(ViewEvent.Show)
            }
            is Action.LoadAlvatoAction -> {
                emit(ViewEvent.Dismiss)
                emit(ViewEvent.Select)
            }
            is Action.LoadQuestionnairesAction -> {
                emit(ViewEvent.Done)
            }
            is Action.LoadReservationOrdersAction -> {
                // Reservation orders are saved from the action's payload, while the pass, ticket
                // and order branches below save the lists from currentState.
                currentState.stores.reservationOrderStore.saveOrders(action.orders)
                emit(ViewEvent.Resume)
            }
            /* Left out: handles ShowPage, which no caller declares or dispatches
            is Action.ShowPage -> {
                emit(SideEffect.ShowPage(null))
            }
            */
            is Action.LoadPassesAction -> {
                // Saves the passes of the snapshot taken at entry, not action.passes.
                currentState.stores.passStore.savePasses(currentState.passes)
                emit(ViewEvent.Stop)
            }
            is Action.LoadTicketsAction -> {
                currentState.stores.ticketStore.saveTickets(currentState.tickets)
                emit(ViewEvent.Share)
            }
            is Action.PassCanceledAction -> {
                // Cancel and update both save the passes from the snapshot and differ only in the
                // event emitted, Reload or Sync.
                currentState.stores.passStore.savePasses(currentState.passes)
                emit(ViewEvent.Reload)
            }
            is Action.PassUpdatedAction -> {
                currentState.stores.passStore.savePasses(currentState.passes)
                emit(ViewEvent.Sync)
            }
            is Action.LoadRecommendedArtistsAction -> {
                emit(ViewEvent.Previous)
            }
            /* Left out: handles CompleteWalkthrough, which no caller declares or dispatches
            is Action.CompleteWalkthrough -> {
                // The flag goes to the context's default preferences rather than to
                // state.sharedPreferences.
                currentState.context.defaultSharedPreferences()
                    .edit()
                    .putBoolean("is_walkthrough_completed", true)
                    .apply()
                emit(SideEffect.WalkthroughCompleted)
            }
            */
            /* Left out: handles ShowItem, which no caller declares or dispatches
            is Action.ShowItem -> {
                emit(SideEffect.ShowItem(action.item))
            }
            */
            is Action.ClearAction -> {
                emit(ViewEvent.Next)
            }
            is Action.StartAction -> {
                val context = currentState.context
                // getOrCreateToken gives a session id that sign-up uses when the primary user
                // still needs an account.
                val sessionId = UserStore.getOrCreateToken(context)
                // createUserIfNeeded returns the existing primary user or signs one up.
                // CreatedUserHandler then continues from that user.
                val observable = createUserIfNeeded(
                    currentState,
                    context,
                    currentState.primaryUser,
                    currentState.primaryTenant,
                    sessionId
                ).flatMap(CreatedUserHandler(currentState, this, context, sessionId)).toObservable()
                // The ForwardingCallback passed to doFinally runs after either success or failure.
                // Success goes to another ForwardingCallback and errors to
                // ResultHandler.SIGN_IN_FAILURE_HANDLER.
                observable.applySchedulers().doFinally(ForwardingCallback(dispatch, 7))
                    .subscribe(
                        ForwardingCallback(dispatch, 8),
                        ResultHandler.SIGN_IN_FAILURE_HANDLER,
                        /* Left out for now (see README): CallbackAdapter kind 10, not in the build yet.
                        PrepareUserCompletion(context, emit)
                        */
                    )
            }
            is Action.ModifyUserAction -> {
                val context = currentState.context
                // Saves the secondary user from the snapshot, then mirrors its fields into
                // Firebase Analytics.
                currentState.stores.userStore.saveUser(currentState.user)
                val user = currentState.user
                val analytics = FirebaseAnalytics.getInstance(context)
                // An empty id is never sent as the analytics user id.
                if (user.id.isNotEmpty()) {
                    analytics.setUserId(user.id)
                }
                // Each analytics property is set only when its field is non-null. Latitude and
                // longitude are sent as strings.
                user.age?.let { age ->
                    analytics.setUserProperty("age", age)
                }
                user.area?.let { area ->
                    analytics.setUserProperty("area", area)
                }
                user.gender?.let { gender ->
                    analytics.setUserProperty("gender", gender)
                }
                user.country?.let { country ->
                    analytics.setUserProperty("country", country)
                }
                user.location?.lat?.let { latitude ->
                    analytics.setUserProperty("lat", latitude.toString())
                }
                user.location?.lng?.let { longitude ->
                    analytics.setUserProperty("lng", longitude.toString())
                }
                // The user's last-modified time is set to now and Cancel is emitted.
                // ReceiveFcmTokenAction does the same when the token changes.
                currentState.sharedPreferences.putUserUpdatedAt(Date().time)
                emit(ViewEvent.Cancel)
            }
            is Action.SignOutAction -> {
                val context = currentState.context
                val user = currentState.user
                val api = currentState.api
                // Without an API client the request becomes a failing Single, so the error handler
                // runs instead of a network call.
                val observable: io.reactivex.Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, ApiNothing>>, ApiNothing>> =
                    if (api == null) {
                        Single.error(Exception("ZenvatorApi isn't initialized"))
                    } else {
                        // The stored FCM token is sent with the profile fields, so the server gets
                        // both in one update.
                        val fcmToken = currentState.stores.userStore.getFcmToken(context)
                        api.userApi.updateUser(
                            UserUpdateParams(
                                user.gender,
                                user.age,
                                user.country,
                                user.area,
                                user.location?.lat,
                                user.location?.lng,
                                user.properties,
                                fcmToken
                            )
                        )
                    }
                // The ForwardingCallback in doFinally runs on success and on failure. Success goes
                // to StateTask with kind 0, and errors go to
                // ResultHandler.USER_EDIT_FAILURE_HANDLER.
                observable.applySchedulers().doFinally(ForwardingCallback(dispatch, 0))
                    .subscribe(
                        StateTask(currentState, 0),
                        ResultHandler.USER_EDIT_FAILURE_HANDLER
                    )
            }
            is Action.UpdatedUserProfileAction -> {
                val context = currentState.context
                // The primary user lives in the primary tenant's store, created here from the
                // context, not in currentState.stores.
                currentState.primaryTenant.createStore(context).userStore.saveUser(currentState.primaryUser)
                emit(ViewEvent.Confirm)
            }
            is Action.ReloadAction -> {
                val context = currentState.context
                // Loads the user from the primary tenant's API, then RetrievedUserHandler produces
                // the pair of users that ForwardingCallback passes on.
                val observable = retrieveUser(currentState.primaryTenant, context)
                    .flatMap { RetrievedUserHandler(currentState, this, context).apply(it) as SingleSource<Pair<User, User>> }
                observable.applySchedulers()
                    .subscribe(
                        ForwardingCallback(dispatch, 1),
                        ResultHandler.LOGIN_FAILURE_LOGGER
                    )
            }
            is Action.RetrievedUserAction -> {
                val context = currentState.context
                // Each user goes to its own store: the primary one to the primary tenant and the
                // secondary one to the active tenant.
                val primaryUserStore = currentState.primaryTenant.createStore(context).userStore
                primaryUserStore.saveUser(action.primaryUser)
                currentState.stores.userStore.saveUser(action.user)
                emit(ViewEvent.Submit)
            }
            is Action.Registered -> {
                val context = currentState.context
                // Registered saves the user and emits Reject, without a reload.
                currentState.primaryTenant.createStore(context).userStore.saveUser(action.user)
                emit(ViewEvent.Reject)
            }
            is Action.SignedUpAction -> {
                val context = currentState.context
                // After sign-up the saved user is reloaded from the server through ReloadAction.
                currentState.primaryTenant.createStore(context).userStore.saveUser(action.user)
                dispatch(Action.ReloadAction)
                emit(ViewEvent.Back)
            }
            is Action.SignedInAction -> {
                val context = currentState.context
                currentState.primaryTenant.createStore(context).userStore.saveUser(action.user)
                // Signing in empties the saved carts and resets the sync timestamps before the
                // reload.
                currentState.stores.cartStore.saveCarts(emptyList())
                currentState.sharedPreferences.clearUserUpdatedAt()
                dispatch(Action.ReloadAction)
                emit(ViewEvent.Continue)
            }
            is Action.FailedToSignInAction -> {
                emit(ViewEvent.FailedToSignIn(action.error))
            }
            is Action.SignedOut -> {
                val context = currentState.context
                // Sign-out clears the same data as sign-in, reloads, emits Enable, and then
                // dispatches StartAction, so user setup runs again for the user built on sign-out.
                currentState.primaryTenant.createStore(context).userStore.saveUser(action.user)
                currentState.stores.cartStore.saveCarts(emptyList())
                currentState.sharedPreferences.clearUserUpdatedAt()
                dispatch(Action.ReloadAction)
                emit(ViewEvent.Enable)
                dispatch(Action.StartAction)
            }
            is Action.ModifiedIdentifier -> {
                val context = currentState.context
                // Saves the user whose identifier changed and reloads it, without emitting an
                // event.
                currentState.primaryTenant.createStore(context).userStore.saveUser(action.user)
                dispatch(Action.ReloadAction)
            }
            is Action.ResumeAction,
            is Action.BackAction -> {
                val context = currentState.context
                val manager = NotificationTopicManager
                val isNewsNotificationEnabled = currentState.isNewsNotificationEnabled
                // The tenant comes from NotificationTopicManager.currentStore, not from
                // currentState. When it is null, neither the preference nor the topic subscription
                // changes.
                val tenant = NotificationTopicManager.currentStore
                    ?.state
                    ?.tenant
                if (tenant != null) {
                    manager.preferences(context)
                        ?.edit()
                        ?.putBoolean("is_news_notification_enabled", isNewsNotificationEnabled)
                        ?.apply()
                    // Subscribes to or unsubscribes from the "news" topic for that tenant,
                    // following the flag stored just above.
                    if (isNewsNotificationEnabled) {
                        manager.subscribeTopic("news", tenant)
                    } else {
                        manager.unsubscribeTopic("news", tenant)
                    }
                }
            }
            is Action.PauseAction,
            is Action.StopAction -> {
                // Both actions start the same StateTask with kind 1 on the io scheduler, and its
                // result is not observed.
                Completable.create(StateTask(currentState, 1)).subscribeOn(Schedulers.io()).subscribe()
            }
            is Action.OpenAction -> {
                val sharedPreferences = currentState.sharedPreferences
                // The timetable coaching shows on every OpenAction until a CloseAction sets
                // "is_coached_on_timetable" to true.
                if (!sharedPreferences.getBoolean(
                        "is_coached_on_timetable",
                        false
                    )
                ) {
                    emit(ViewEvent.Timetable(LikeEffect.LikeReset))
                }
            }
            is Action.CloseAction -> {
                val sharedPreferences = currentState.sharedPreferences
                sharedPreferences
                    .edit()
                    .putBoolean("is_coached_on_timetable", true)
                    .apply()
            }
            is Action.CurrentLocation -> {
                // Compares the stored user's location with the one in state, and saves and emits
                // only when they differ. A repeated identical location therefore does nothing.
                val user = currentState.stores.userStore.loadUser()
                if (currentState.user.location != user.location) {
                    currentState.stores.userStore.saveUser(currentState.user)
                    currentState.sharedPreferences.putUserUpdatedAt(Date().time)
                    emit(ViewEvent.CurrentLocationChanged(action.location))
                }
            }
            is Action.ReceiveFcmTokenAction -> {
                val context = currentState.context
                val storedToken = currentState.stores.userStore.getFcmToken(context)
                // The token is written to the context's preferences only when it differs from the
                // stored one, and the user is then marked as modified.
                if (storedToken != action.fcmToken) {
                    context.preferences.edit().putString("fcm_token", action.fcmToken).apply()
                    currentState.sharedPreferences.putUserUpdatedAt(Date().time)
                    emit(ViewEvent.Cancel)
                }
            }
            is Action.ReceiveNotificationAction -> {
                // The notifications are passed back unchanged so the LoadNotificationsAction
                // branch recounts them and emits Hide.
                dispatch(Action.LoadNotificationsAction(currentState.notifications))
            }
            is Action.OpenUrlAction -> {
                val context = currentState.context
                val destination = action.url
                val target = destination.resolveRoute(context)
                // A tenant switch is needed only for an in-app link that names a tenant other than
                // the active one. Example: active tenant "a" and a link for tenant "b" give true.
                val needsTenantChange = target is LinkTarget.InternalApp &&
                    target.tenant != null &&
                    currentState.tenant.name != target.tenant
                // When the named tenant is not among currentState.tenants, neither OpenUrl nor
                // ActivateAction goes out and the link is dropped.
                if (needsTenantChange) {
                    val tenantTarget = destination.resolveRoute(context)
                    val tenant = if (tenantTarget is LinkTarget.InternalApp) {
                        currentState.tenants.firstOrNull { it.name == tenantTarget.tenant }
                    } else {
                        null
                    }
                    if (tenant != null) {
                        // The destination travels with ActivateAction, and handle returns before
                        // the nested reducers run.
                        dispatch(Action.ActivateAction(tenant, destination))
                        return
                    }
                } else {
                    emit(ViewEvent.OpenUrl(action.url))
                }
            }
            is Action.MarkNotificationsChecked -> {
                val sharedPreferences = currentState.sharedPreferences
                val lastCheckedAt = Date().time
                sharedPreferences.edit().putLong("notification_last_checked_at", lastCheckedAt).apply()
                emit(ViewEvent.Disable)
            }
            is Action.ReceiveAppleMusicUserToken -> {
                val token = action.userToken
                val api = currentState.api
                // Without an API client the request fails at once. Both outcomes go to the view,
                // AppleMusicTokenReceiver on success and ForwardingCallback with emit on failure.
                val observable: io.reactivex.Single<AppleMusicToken> = if (api == null) {
                    Single.error(Exception("ZenvatorApi isn't initialized"))
                } else {
                    api.appleMusicTokenApi.createAppleMusicUserToken(AppleMusicUserTokenParams(token))
                }
                observable.applySchedulers()
                    .subscribe(
                        AppleMusicTokenReceiver(currentState, emit),
                        ForwardingCallback(emit, 2)
                    )
            }
            is Action.FailToReceiveAppleMusicUserTokenAction -> {
                emit(ViewEvent.FailedToRetrieveAppleMusicToken(action.throwable))
            }
            is Action.ReceiveSpotifyAuthorizationToken -> {
                // An implicit-grant token is built locally from the access token and expiry, with
                // "token" and an empty string filled in and no further values. It then goes
                // through ReceiveSpotifyTokenAction like a token swapped on the server.
                val token = SpotifyToken(action.accessToken, "token", "", action.expiresIn.toLong(), null, null)
                dispatch(Action.ReceiveSpotifyTokenAction(token))
            }
            is Action.ReceiveSpotifyAuthorizationCode -> {
                val code = action.code
                val api = currentState.api
                // The authorization code is exchanged through the API. Success goes to dispatch
                // and failure to emit, each through its own ForwardingCallback.
                val observable: io.reactivex.Single<SpotifyToken> = if (api == null) {
                    Single.error(Exception("ZenvatorApi isn't initialized"))
                } else {
                    api.spotifyTokenApi.swapSpotifyToken(SpotifyTokenSwapParams(code))
                }
                observable.applySchedulers()
                    .subscribe(
                        ForwardingCallback(dispatch, 3),
                        ForwardingCallback(emit, 4)
                    )
            }
            is Action.RefreshSpotifyToken -> {
                val refreshToken = action.refreshToken
                val api = currentState.api
                // Refresh uses the same wiring as the code swap, so a refreshed token comes back
                // as a dispatched action.
                val observable: io.reactivex.Single<SpotifyToken> = if (api == null) {
                    Single.error(Exception("ZenvatorApi isn't initialized"))
                } else {
                    api.spotifyTokenApi.refreshSpotifyToken(SpotifyTokenRefreshParams(refreshToken))
                }
                observable.applySchedulers()
                    .subscribe(
                        ForwardingCallback(dispatch, 5),
                        ForwardingCallback(emit, 6)
                    )
            }
            is Action.FailToReceiveSpotifyAuthorizationCode -> {
                emit(ViewEvent.FailedToRetrieveSpotifyToken(action.throwable))
            }
            is Action.ReceiveSpotifyTokenAction -> {
                // Emitted after the reducer has computed the token's expiry.
                emit(ViewEvent.ReceivedSpotifyToken(action.token))
            }
            /* Left out: handles SpotifyTokenFailed, which no caller declares or dispatches
            is Action.SpotifyTokenFailed -> {
                emit(SideEffect.SpotifyTokenFailed(action.error))
            }
            */
            is Action.ConnectTwitterTokenAction -> {
                // The connected user is saved to the primary tenant's store and then reloaded.
                currentState.primaryTenant.createStore(currentState.context)
                    .userStore
                    .saveUser(action.user)
                dispatch(Action.ReloadAction)
                emit(ViewEvent.Connect)
            }
            is Action.FailToConnectTwitterTokenAction -> {
                emit(ViewEvent.FailedToConnectTwitterToken(action.error))
            }
            is Action.RetrieveTwitterTokenAction -> {
                emit(ViewEvent.RetrievedTwitterToken(action.token))
            }
            is Action.FailToRetrieveTwitterTokenAction -> {
                emit(ViewEvent.FailedToRetrieveTwitterToken(action.error))
            }
            is Action.InvalidateTwitterTokenAction -> {
                // The stored Twitter token is cleared through the active tenant's store, then the
                // user is reloaded and Disconnect is emitted.
                currentState.stores.userStore
                    .clearTwitterToken(null)
                dispatch(Action.ReloadAction)
                emit(ViewEvent.Disconnect)
            }
            is Action.Reservation -> {
                // The reservation reducer gets a getter that reads the slice fresh each time, plus
                // dispatch and emit wrappers that put its messages back into the app-level types.
                reservationReducer.handle(
                    action.reservationAction,
                    { getState().reservation },
                    { dispatch(Action.Reservation(it)) },
                    { emit(ViewEvent.Reservation(it)) }
                )
            }
            is Action.UserListAction -> {
                // Same wiring for the user list: a fresh slice per read, with actions wrapped in
                // Action.UserListAction.
                userListReducer.handle(
                    action.userListAction,
                    { getState().userList },
                    { dispatch(Action.UserListAction(it)) },
                    { emit(ViewEvent.UserList(it)) }
                )
            }
            is Action.UpdateTicketsAction -> {
                // The tickets from the action are saved and Share is emitted, the same event as
                // LoadTicketsAction.
                currentState.stores.ticketStore
                    .saveTickets(action.tickets)
                emit(ViewEvent.Share)
            }
            is Action.DismissAction -> {
                emit(ViewEvent.Open)
            }
            is Action.TicketUpdatedAction -> {
                emit(ViewEvent.TicketUpdated(action.ticket))
            }
            is Action.PartyUpdatedAction -> {
                emit(ViewEvent.PartyUpdated(action.party))
            }
            is Action.CartUpdated -> {
                // Saves the carts from the snapshot, then emits the updated cart.
                currentState.stores.cartStore.saveCarts(currentState.carts)
                emit(ViewEvent.CartUpdated(action.cart))
            }
            is Action.GarviDorUpdatedAction -> {
                // Saves the merch orders from the snapshot and emits the updated order.
                currentState.stores.garviDorStore.saveMerchOrders(currentState.merchOrders)
                emit(ViewEvent.GarviDorUpdated(action.order))
            }
            is Action.LoadMerchOrdersAction -> {
                currentState.stores.garviDorStore.saveMerchOrders(currentState.merchOrders)
                emit(ViewEvent.Search)
            }
            is Action.ConfirmAction -> {
                emit(ViewEvent.Subscribe)
            }
            /* Left out: handles ShowNotices, which no caller declares or dispatches
            is Action.ShowNotices -> {
                emit(SideEffect.ShowNotices)
            }
            */
            is Action.RetrieveRemoteResource -> {
                // Only emits the request. The view is expected to fetch the resource and dispatch
                // RetrievedRemoteResourceAction.
                emit(ViewEvent.RetrieveRemoteResource(action.resourceType))
            }
            is Action.RetrievedRemoteResourceAction -> Unit
            else -> Unit
        }
        // Every action that reaches this point also goes to the lineup, timetable and map
        // handlers, whatever branch ran above. Their events are wrapped in the matching ViewEvent,
        // and dispatch is passed through unwrapped.
        lineupReducer.handle(action, { getState().lineup }, dispatch, { emit(ViewEvent.Lineup(it)) })
        timetableReducer.handle(action, { getState().timetable }, dispatch, { emit(ViewEvent.Timetable(it)) })
        mapReducer.handle(action, { getState().map }, dispatch, { emit(ViewEvent.Map(it)) })
    }

    /**
     * Returns the given user unchanged when its id is set. Otherwise it signs up through the
     * tenant's client with the session id, the user and the FCM token, using the client's basic
     * auth, and maps the response to a User.
     */
    fun createUserIfNeeded(state: AppState, context: Context, user: User, tenant: Tenant, sessionId: String): io.reactivex.Single<User> {
        if (!user.hasEmptyId) {
            return Single.just(user)
        }
        // The client is built from the tenant passed in, which StartAction sets to the primary
        // tenant, not the active one.
        val api = tenant.createClient(context)
        val fcmToken = state
            .stores
            .userStore
            .getFcmToken(context)
        val signUpParams = SignUpParams(sessionId, user, fcmToken)
        val userSession = api.userApi
            .signUp(signUpParams, api.basicAuth)
        return userSession.map { User(it) }
    }

    /**
     * Fetches the user from the given tenant's client and maps the response to a User. Errors pass
     * through the Single unchanged.
     */
    fun retrieveUser(tenant: Tenant, context: Context): io.reactivex.Single<User> {
        return tenant
            .createClient(context)
            .userApi
            .getUser()
            .map { User(it) }
    }

    /**
     * Counts notifications published strictly after the given date. Example: date 10:00 with
     * notifications at 09:00, 10:00 and 11:00 gives 1, because one published at exactly the same
     * time does not count.
     */
    fun countNewNotifications(state: AppState, date: Date): Int {
        return state.notifications.filter { it.publishedAt.time > date.time }.size
    }
}
