package app.store2

import android.content.Context
import android.os.Handler
import callbacks.TenantSetupCompletion
import callbacks.UserCallbacks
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
import errors.ErrorCallbacks
import feature.AppleMusicTokenReceiver
import app.lineup.LinkTarget
import feature.PrepareUserCompletion
import handlers.UserHandlers
import jobs.RetrievedUserHandler
import jobs.TenantSetupTask
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import network.defaultJson
import app.sideeffects.NotificationScheduler as NotificationTopicManager
import prefs.clearUserUpdatedAt
import prefs.notificationLastCheckedAt
import prefs.putUserUpdatedAt
import app.redux.Reducer
import app.rx.applyCompletableSchedulers
import app.rx.applySchedulers
import app.store.UserStore
import tasks.CreatedUserHandler
import tasks.TenantChangeCompletion
import util.defaultSharedPreferences
import java.util.Date

/**
 * Root reducer. reduce builds the next state from a copy and hands slices to the sub-reducers held
 * here; handle performs side effects and dispatches follow-up actions. The sub-reducers are
 * fields, so the same instances serve every action.
 */
class AppReducer : Reducer<AppState, Action, SideEffect> {
    val lineupReducer = LineupReducer()
    val timetableReducer = TimetableReducer()
    val mapReducer = MapReducer()
    val reservationReducer = ReservationReducer()
    val userListReducer = UserListReducer()

    override fun reduce(action: Action, state: AppState): AppState {
        return state.copy().also { newState ->
            newState.menu = when (action) {
                is Action.SetMenu -> action.menu
                else -> state.menu
            }
            // The lineup reducer's return value is not used; the existing lineup object is carried
            // into the new state. Timetable and map, by contrast, take the value their reducer
            // returns.
            lineupReducer.reduce(action, state.lineup)
            newState.lineup = state.lineup
            // Timetable and map take their reducers' results; the action branches below may
            // overwrite them for specific actions.
            newState.timetable = timetableReducer.reduce(action, state.timetable)
            newState.map = mapReducer.reduce(action, state.map)
            when (action) {
                is Action.ChangeTenant -> Unit
                is Action.SetTenant -> {
                    newState.tenant = action.tenant
                    newState.database = action.database
                    newState.api = action.api
                    newState.sharedPreferences = action.sharedPreferences
                    newState.stores = action.stores
                    // The user is loaded from the incoming tenant's user store, so the previous
                    // tenant's user does not carry over.
                    newState.user = action.stores.userStore.load()
                    // The reservation sub-state holds its own api reference, which has to follow
                    // the tenant's.
                    newState.reservation.api = action.api
                }
                is Action.SetStrings -> {
                    newState.strings.update(action.strings)
                }
                is Action.SetColors -> {
                    newState.colors.update(action.colors)
                }
                is Action.SetDrawables -> {
                    newState.drawables.update(action.drawables)
                }
                is Action.SetHome -> {
                    // Home is rebuilt from the new items, so the merches, notices, alvato and
                    // media already in state are re-attached. Without this they would be missing
                    // from home until their own Set action arrives again.
                    newState.home = Home(action.items).also { it.setMerches(state.merches) }
                    newState.home.setNotices(state.notices)
                    newState.home.setAlvato(state.alvato)
                    newState.home.setMedia(state.media)
                }
                is Action.SetInformation -> {
                    newState.information.informations = action.informations
                    newState.information.categories = action.categories
                }
                is Action.SetHelp -> {
                    newState.help.helps = action.helps
                    newState.help.categories = action.categories
                }
                is Action.SetNewsItems -> {
                    newState.home.updateNewsItems(action.newsItems)
                }
                is Action.SetMerches -> {
                    newState.merches = action.merches
                    newState.merchBanners = action.banners
                    // Home is kept in step here too, so SetHome and SetMerches give the same
                    // result in either order.
                    newState.home.setMerches(action.merches)
                }
                is Action.SetCarts -> newState.carts = action.carts
                is Action.SetMerchOrders -> {
                    newState.merchOrders = action.merchOrders
                }
                is Action.SetNotifications -> {
                    // With no stored check time the default 0 gives the epoch, so every
                    // notification dated after 1970 counts as new until MarkNotificationsChecked
                    // writes a time.
                    val lastCheckedAt = Date(
                        state.sharedPreferences.getLong(
                            "notification_last_checked_at",
                            0L
                        )
                    )
                    // The notifications are copied into a fresh list, so the prepend in
                    // ReceiveNotification never touches the action's list.
                    newState.notifications = ArrayList<Notification>().apply {
                        addAll(action.notifications)
                    }
                    newState.newNotificationCount = countNewNotifications(newState, lastCheckedAt)
                }
                is Action.MarkNotificationsChecked -> {
                    // The count compares against now, so only notifications dated in the future
                    // still count. handle stores its own current time under the key that
                    // SetNotifications reads.
                    newState.newNotificationCount = countNewNotifications(newState, Date())
                }
                is Action.SetNotices -> {
                    newState.notices = action.notices
                    newState.home.setNotices(action.notices)
                }
                is Action.SetAlvato -> {
                    newState.alvato = action.alvato
                    newState.home.setAlvato(action.alvato)
                }
                is Action.SetQuestionnaires -> {
                    newState.questionnaires = action.questionnaires
                }
                is Action.SetMedia -> {
                    newState.media = action.media
                    newState.home.setMedia(action.media)
                }
                is Action.SetLineupAndTimetable -> {
                    // Passes already in state are applied to the incoming lineup and timetable.
                    // SetPasses applies them again when the pass list changes later.
                    newState.lineup = action.lineup.also { it.applyPasses(state.passes) }
                    newState.timetable = action.timetable.also { it.applyPasses(state.passes) }
                }
                is Action.SetMap -> {
                    var mapState = state.map
                    mapState = mapState.copy(
                        map = action.mapData.map,
                        markers = ArrayList(action.mapData.markers),
                        polygons = ArrayList(action.mapData.polygons),
                        groundOverlays = ArrayList(action.mapData.groundOverlays),
                        polylines = ArrayList(action.mapData.polylines)
                    )
                    // An existing overlay selection survives a map reload. Otherwise the first
                    // default overlay is chosen, then the first overlay; with no overlays the
                    // selection stays null.
                    if (mapState.selectedGroundOverlay == null) {
                        val overlay = mapState.groundOverlays.firstOrNull { it.isDefault }
                        mapState = mapState.copy(
                            selectedGroundOverlay = overlay ?: mapState.groundOverlays.firstOrNull()
                        )
                    }
                    // This branch starts from state.map, so the value mapReducer.reduce produced
                    // for this action above is replaced.
                    newState.map = mapState
                }
                is Action.SetReservationOrders -> {
                    newState.reservationOrders = action.reservationOrders
                }
                is Action.ShowPage -> Unit
                is Action.SetPasses -> {
                    newState.passes = action.passes
                    // The new passes are pushed into the timetable and lineup held in state.
                    newState.timetable.applyPasses(action.passes)
                    newState.lineup.applyPasses(action.passes)
                }
                is Action.SetRecommendedArtists -> {
                    newState.recommendedArtists = action.artists
                }
                is Action.UpdatePass -> {
                    // Same replace pattern for passes. Entries matched by SamePassPredicate are
                    // removed and the new pass is appended last.
                    val list = ArrayList(newState.passes)
                    list.removeAll(SamePassPredicate(action))
                    list.add(action.pass)
                    newState.passes = list
                }
                is Action.AddPass -> {
                    // There is no duplicate check, so adding a pass that is already present keeps
                    // both.
                    val list = ArrayList(newState.passes)
                    list.add(action.pass)
                    newState.passes = list
                }
                is Action.SetTickets -> {
                    newState.tickets = action.tickets
                }
                is Action.SetNotificationSettings -> {
                    newState.isNewsNotificationEnabled = action.isNewsNotificationEnabled
                    newState.isNotificationEnabled = action.isNotificationEnabled
                }
                is Action.CompleteWalkthrough -> Unit
                is Action.RetrieveRemoteResource -> {
                    newState.remoteResourceStates[action.type] = RemoteResourceState.RETRIEVING
                }
                is Action.FinishRemoteResource -> {
                    newState.remoteResourceStates[action.type] = RemoteResourceState.WAITING
                }
                is Action.StartMyTimetableUpdate -> {
                    newState.myTimetableUpdateState = MyTimetableUpdateState.UPDATING
                }
                is Action.FinishMyTimetableUpdate -> {
                    newState.myTimetableUpdateState = MyTimetableUpdateState.WAIT
                }
                is Action.UpdateCart -> {
                    // Replace by id. Every cart with the action's id is dropped and the new cart
                    // is appended, so an updated cart moves to the end and an unknown id is simply
                    // added.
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
                is Action.UpdateGarviDor -> {
                    // Orders whose status ordinal is 4 through 9 no longer keep their cart
                    val removesCart = when (action.garviDor.status.ordinal) {
                        // Matching is by ordinal, so reordering or inserting status constants
                        // changes which statuses drop their cart.
                        4, 5, 6, 7, 8, 9 -> true
                        else -> false
                    }
                    if (removesCart) {
                        val list: ArrayList<Cart> = ArrayList<Cart>().apply {
                            newState.carts.forEach { cart ->
                                val cartId = action.garviDor.cartId
                                // A null cartId removes no cart; otherwise only the cart with that
                                // id is dropped.
                                if (cartId == null || cart.id != cartId) {
                                    add(cart)
                                }
                            }
                        }
                        newState.carts = ArrayList(list)
                    }
                    val list: ArrayList<GarviDor> = ArrayList<GarviDor>().apply {
                        newState.merchOrders.forEach { garviDor ->
                            if (garviDor.id != action.garviDor.id) {
                                add(garviDor)
                            }
                        }
                    }
                    val list2: ArrayList<GarviDor> = ArrayList<GarviDor>(list).apply {
                        add(action.garviDor)
                    }
                    // Unlike carts, merch orders are re-sorted after the replace, so the updated
                    // order lands where the comparator puts it, not last.
                    newState.merchOrders = list2.sortedWith(GarviDorComparator()).toList()
                }
                is Action.ShowItem -> Unit
                is Action.PrepareUser -> {
                    newState.userUpdateState = MyTimetableUpdateState.UPDATING
                }
                is Action.UpdateUser -> {
                    newState.user = state.user.updated(action.attributes)
                }
                is Action.UpdatePrimaryUserProfile -> {
                    val user = state.primaryUser
                    newState.primaryUser = user.withProfile(
                        action.gender,
                        action.age,
                        action.country,
                        action.area,
                        action.location
                    )
                }
                is Action.RetrieveUser -> Unit
                is Action.SetUsers -> {
                    newState.user = action.primaryUser
                }
                is Action.SetPrimaryUser -> {
                    newState.primaryUser = action.user
                }
                is Action.SignUp -> {
                    newState.primaryUser = action.user
                }
                is Action.SignIn -> {
                    newState.primaryUser = action.user
                }
                is Action.AuthFailed -> Unit
                is Action.SignOut -> {
                    newState.primaryUser = User(
                        ""
                    )
                }
                is Action.ReloadPrimaryUser -> {
                    newState.primaryUser = action.user
                }
                is Action.UploadUser -> {
                    newState.userUpdateState = MyTimetableUpdateState.UPDATING
                }
                is Action.FinishUserUpdate -> {
                    newState.userUpdateState = MyTimetableUpdateState.WAIT
                }
                is Action.EnableNewsNotification -> {
                    newState.isNewsNotificationEnabled = true
                }
                is Action.DisableNewsNotification -> {
                    newState.isNewsNotificationEnabled = false
                }
                is Action.EnableNotification -> {
                    newState.isNotificationEnabled = true
                }
                is Action.DisableNotification -> {
                    newState.isNotificationEnabled = false
                }
                is Action.UpdateLocation -> {
                    val user = state.user
                    newState.user = user.withLocation(action.location)
                    newState.home
                        .setLocation(action.location)
                }
                is Action.ReceiveNotification -> {
                    val lastCheckedAt = Date(
                        state.sharedPreferences.notificationLastCheckedAt()
                    )
                    // The received notification goes first, ahead of the existing list.
                    val notifications = arrayListOf(action.notification)
                        .apply { addAll(newState.notifications) }
                    newState.notifications = notifications
                    // handle follows this with SetNotifications on the current list, which
                    // recounts against the stored check time.
                    newState.newNotificationCount = countNewNotifications(state, lastCheckedAt)
                }
                is Action.SetSpotifyToken -> {
                    val newToken = action.token
                    // This runs before the token enters state, so the stored token already carries
                    // the result; it is the same object the action holds.
                    newToken.updateExpiration()
                    newState.spotifyToken = newToken
                }
                is Action.SpotifyTokenFailed -> Unit
                is Action.LinkTwitter -> {
                    newState.primaryUser = action.user
                }
                is Action.TwitterFailed,
                is Action.SetTwitterToken,
                is Action.TwitterSignInFailed -> Unit
                is Action.SignOutTwitter -> {
                    newState.twitterToken = null
                }
                is Action.Reservation -> {
                    newState.reservation = reservationReducer.reduce(action.action, state.reservation)
                }
                is Action.UserList -> {
                    newState.userList = userListReducer.reduce(action.action, state.userList)
                }
                is Action.RestoreTickets -> {
                    newState.tickets = action.tickets
                }
                else -> Unit
            }
        }
    }

    override fun handle(
        action: Action,
        getState: () -> AppState,
        dispatch: (Action) -> Unit,
        emit: (SideEffect) -> Unit
    ) {
        val currentState = getState()
        when (action) {
            is Action.SetMenu -> {
                emit(SideEffect.MenuChanged(action.menu, action.destination))
            }
            is Action.Refresh -> {
                emit(SideEffect.Refresh)
            }
            is Action.InsertRecords -> {
                // Without a database the action is dropped, and the trailing sub-reducer handlers
                // are skipped as well.
                val database = currentState.database ?: return
                rg.a_2(DatabaseTask(database, action, currentState, 0)).e(ah.a_2.b).a()
            }
            is Action.DeleteRecords -> {
                val database = currentState.database ?: return
                rg.a_2(DatabaseTask(database, action, currentState, 1)).e(ah.a_2.b).a()
            }
            is Action.ShowLineupItem -> {
                emit(SideEffect.ShowLineupItem(action.item))
            }
            is Action.ShowTimetableItem -> {
                emit(SideEffect.ShowTimetableItem(action.item))
            }
            is Action.ChangeTenant -> {
                val nextTenant = action.tenant
                val context = currentState.context
                // Choosing the current tenant again only emits TenantUnchanged and returns before
                // select and the delayed completion.
                if (currentState.tenant.id == nextTenant.id) {
                    emit(SideEffect.TenantUnchanged(action.tenant))
                    return
                }
                // Order matters here: TenantChanging carries the old tenant, TenantChanged carries
                // the new one, and select runs between them.
                emit(SideEffect.TenantChanging(currentState.tenant))
                action.tenant.select(context, dispatch)
                emit(SideEffect.TenantChanged(action.tenant))
                val mainLooper = context.mainLooper
                // The completion runs on the main looper 3000 ms (3 s) after the change, not
                // immediately.
                Handler(mainLooper).postDelayed(TenantChangeCompletion(emit, action, dispatch), 3000L)
            }
            is Action.SetTenant -> {
                val context = currentState.context
                val preferences = context.defaultSharedPreferences()
                val selectedTenant: Tenant? = action.tenant
                // The tenant is stored as JSON. A null tenant passes null to putString, which
                // removes the key.
                preferences.edit().putString("tenant", selectedTenant?.let {
                    defaultJson().encodeToString(it)
                }).apply()
                // PrepareUser is dispatched before the stores are restored. Each restore below
                // falls back to an empty list when its key is missing, and a malformed stored
                // value makes decodeFromString throw out of this handler.
                dispatch(Action.PrepareUser)
                val ticketItems: List<Ticket>? = currentState.stores.ticketStore.preferences
                    .getString("ticket_items", null)
                    ?.let { defaultJson().decodeFromString<List<Ticket>>(it) }
                dispatch(Action.RestoreTickets(ticketItems ?: emptyList()))
                val reservationOrderItems: List<ReservationOrder>? = currentState.stores.reservationOrderStore.preferences
                    .getString("reservation_items", null)
                    ?.let { defaultJson().decodeFromString<List<ReservationOrder>>(it) }
                dispatch(Action.SetReservationOrders(reservationOrderItems ?: emptyList()))
                val passItems: List<Pass>? = currentState.stores.passStore.preferences
                    .getString("pass_items", null)
                    ?.let { defaultJson().decodeFromString<List<Pass>>(it) }
                dispatch(Action.SetPasses(passItems ?: emptyList()))
                val cartItems: List<Cart>? = currentState.stores.cartStore.preferences
                    .getString("carts", null)
                    ?.let { defaultJson().decodeFromString<List<Cart>>(it) }
                dispatch(Action.SetCarts(cartItems ?: emptyList()))
                val merchOrders: List<GarviDor>? = currentState.stores.garviDorStore.preferences
                    .getString("merch_orders", null)
                    ?.let { defaultJson().decodeFromString<List<GarviDor>>(it) }
                dispatch(Action.SetMerchOrders(merchOrders ?: emptyList()))
                rg.a_2(TenantSetupTask(currentState, context, dispatch))
                    .applyCompletableSchedulers()
                    .b(TenantSetupCompletion(dispatch, currentState, context, emit, action), ErrorCallbacks.onTenantSetupError)
            }
            is Action.SetStrings -> {
                emit(SideEffect.AppearanceChanged)
            }
            is Action.SetColors -> {
                emit(SideEffect.AppearanceChanged)
            }
            is Action.SetDrawables -> {
                emit(SideEffect.AppearanceChanged)
            }
            is Action.SetHome -> {
                emit(SideEffect.HomeChanged)
            }
            is Action.SetInformation -> {
                emit(SideEffect.InformationChanged)
            }
            is Action.SetHelp -> {
                emit(SideEffect.HelpChanged)
            }
            is Action.SetMerches -> {
                emit(SideEffect.HomeChanged)
                emit(SideEffect.MerchesChanged)
            }
            is Action.SetMedia -> {
                emit(SideEffect.HomeChanged)
            }
            is Action.SetLineupAndTimetable -> {
                emit(SideEffect.LineupChanged)
                rg.a_2(StateTask(currentState, 2)).e(ah.a_2.b).a()
            }
            is Action.SetMap -> {
                emit(SideEffect.MapChanged)
            }
            is Action.SetNotifications -> {
                emit(SideEffect.NotificationsChanged)
            }
            is Action.SetNotices -> {
                emit(SideEffect.HomeChanged)
                emit(SideEffect.NoticesChanged)
            }
            is Action.SetAlvato -> {
                emit(SideEffect.HomeChanged)
                emit(SideEffect.AlvatoChanged)
            }
            is Action.SetQuestionnaires -> {
                emit(SideEffect.QuestionnairesChanged)
            }
            is Action.SetReservationOrders -> {
                currentState.stores.reservationOrderStore.save(action.reservationOrders)
                emit(SideEffect.ReservationOrdersChanged)
            }
            is Action.ShowPage -> {
                emit(SideEffect.ShowPage(null))
            }
            is Action.SetPasses -> {
                // This saves the list from state as read when handling began, not the list carried
                // by the action.
                currentState.stores.passStore.save(currentState.passes)
                emit(SideEffect.PassesChanged)
            }
            is Action.SetTickets -> {
                currentState.stores.ticketStore.save(currentState.tickets)
                emit(SideEffect.TicketsChanged)
            }
            is Action.UpdatePass -> {
                currentState.stores.passStore.save(currentState.passes)
                emit(SideEffect.PassUpdated)
            }
            is Action.AddPass -> {
                currentState.stores.passStore.save(currentState.passes)
                emit(SideEffect.PassAdded)
            }
            is Action.SetRecommendedArtists -> {
                emit(SideEffect.RecommendedArtistsChanged)
            }
            is Action.CompleteWalkthrough -> {
                // The flag goes to the context's default preferences rather than to
                // state.sharedPreferences.
                currentState.context.defaultSharedPreferences()
                    .edit()
                    .putBoolean("is_walkthrough_completed", true)
                    .apply()
                emit(SideEffect.WalkthroughCompleted)
            }
            is Action.ShowItem -> {
                emit(SideEffect.ShowItem(action.item))
            }
            is Action.StartMyTimetableUpdate -> {
                emit(SideEffect.MyTimetableUpdating)
            }
            is Action.PrepareUser -> {
                val context = currentState.context
                // The session id is used only if createUserIfNeeded decides a sign-up is needed.
                val sessionId = UserStore.sessionId(context)
                val observable = createUserIfNeeded(
                    currentState,
                    context,
                    currentState.primaryUser,
                    currentState.primaryTenant,
                    sessionId
                ).j(CreatedUserHandler(currentState, this, context, sessionId))
                tg.g_2(observable.applySchedulers(), ForwardingCallback(dispatch, 7))
                    .o(
                        ForwardingCallback(dispatch, 8),
                        PrepareUserCallbacks.onError,
                        PrepareUserCompletion(context, emit),
                        og.a_2.d
                    )
            }
            is Action.UpdateUser -> {
                val context = currentState.context
                currentState.stores.userStore.save(currentState.user)
                val user = currentState.user
                val analytics = FirebaseAnalytics.getInstance(context)
                // An empty id is never passed to analytics.
                if (user.id.isNotEmpty()) {
                    analytics.setUserId(user.id)
                }
                // Each property is sent only when it is set. A null field sends nothing and does
                // not clear a value sent earlier.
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
                user.location?.latitude?.let { latitude ->
                    analytics.setUserProperty("lat", latitude.toString())
                }
                user.location?.longitude?.let { longitude ->
                    analytics.setUserProperty("lng", longitude.toString())
                }
                // The update time is recorded only after the user has been saved locally.
                currentState.sharedPreferences.putUserUpdatedAt(Date().time)
                emit(SideEffect.UserUpdated)
            }
            is Action.UploadUser -> {
                val context = currentState.context
                val user = currentState.user
                val api = currentState.api
                val observable: io.reactivex.Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, ApiNothing>>, ApiNothing>> =
                    if (api == null) {
                        tg.e_2(og.a_2.f_2(Exception("ZenvatorApi isn't initialized")), 1)
                    } else {
                        // The FCM token is read at upload time, so the latest stored token goes
                        // out with the profile.
                        val fcmToken = currentState.stores.userStore.fcmToken(context)
                        api.userApi.updateUser(
                            UserUpdateParams(
                                user.gender,
                                user.age,
                                user.country,
                                user.area,
                                user.location?.latitude,
                                user.location?.longitude,
                                user.properties,
                                fcmToken
                            )
                        )
                    }
                tg.g_2(observable.applySchedulers(), ForwardingCallback(dispatch, 0))
                    .o(
                        StateTask(currentState, 0),
                        UserHandlers.onUploadError,
                        og.a_2.c,
                        og.a_2.d
                    )
            }
            is Action.UpdatePrimaryUserProfile -> {
                val context = currentState.context
                currentState.primaryTenant.stores(context).userStore.save(currentState.user)
                emit(SideEffect.PrimaryUserUpdated)
            }
            is Action.RetrieveUser -> {
                val context = currentState.context
                val observable = retrieveUser(currentState.primaryTenant, context)
                    .j(RetrievedUserHandler(currentState, this, context))
                observable.applySchedulers()
                    .o(
                        ForwardingCallback(dispatch, 1),
                        UserCallbacks.onRetrieveUserError,
                        og.a_2.c,
                        og.a_2.d
                    )
            }
            is Action.SetUsers -> {
                val context = currentState.context
                val primaryUserStore = currentState.primaryTenant.stores(context).userStore
                primaryUserStore.save(action.primaryUser)
                currentState.stores.userStore.save(action.user)
                emit(SideEffect.UsersChanged)
            }
            is Action.SetPrimaryUser -> {
                val context = currentState.context
                currentState.primaryTenant.stores(context).userStore.save(action.user)
                emit(SideEffect.PrimaryUserChanged)
            }
            is Action.SignUp -> {
                val context = currentState.context
                currentState.primaryTenant.stores(context).userStore.save(action.user)
                dispatch(Action.RetrieveUser)
                emit(SideEffect.SignedUp)
            }
            is Action.SignIn -> {
                val context = currentState.context
                currentState.primaryTenant.stores(context).userStore.save(action.user)
                // Signing in clears the saved carts and the user update time before the user is
                // retrieved again.
                currentState.stores.cartStore.save(emptyList())
                currentState.sharedPreferences.clearUserUpdatedAt()
                dispatch(Action.RetrieveUser)
                emit(SideEffect.SignedIn)
            }
            is Action.AuthFailed -> {
                emit(SideEffect.AuthFailed(action.error))
            }
            is Action.SignOut -> {
                val context = currentState.context
                currentState.primaryTenant.stores(context).userStore.save(action.user)
                currentState.stores.cartStore.save(emptyList())
                currentState.sharedPreferences.clearUserUpdatedAt()
                dispatch(Action.RetrieveUser)
                emit(SideEffect.SignedOut)
                // After sign-out, PrepareUser runs so a user is set up again. It is dispatched
                // after SignedOut has been emitted.
                dispatch(Action.PrepareUser)
            }
            is Action.ReloadPrimaryUser -> {
                val context = currentState.context
                currentState.primaryTenant.stores(context).userStore.save(action.user)
                dispatch(Action.RetrieveUser)
            }
            is Action.EnableNewsNotification,
            is Action.DisableNewsNotification -> {
                val context = currentState.context
                val manager = NotificationTopicManager
                val isNewsNotificationEnabled = currentState.isNewsNotificationEnabled
                // The tenant comes from NotificationTopicManager's store, not from currentState.
                // When it is null the choice is neither saved nor sent to the topic.
                val tenant = NotificationTopicManager.store
                    ?.state
                    ?.tenant
                if (tenant != null) {
                    manager.preferences(context)
                        ?.edit()
                        ?.putBoolean("is_news_notification_enabled", isNewsNotificationEnabled)
                        ?.apply()
                    // The preference is written before the "news" topic is subscribed or
                    // unsubscribed.
                    if (isNewsNotificationEnabled) {
                        manager.subscribe("news", tenant)
                    } else {
                        manager.unsubscribe("news", tenant)
                    }
                }
            }
            is Action.EnableNotification,
            is Action.DisableNotification -> {
                rg.a_2(StateTask(currentState, 1)).e(ah.a_2.b).a()
            }
            is Action.ShowTimetableCoachMark -> {
                val sharedPreferences = currentState.sharedPreferences
                // The coach mark is shown on every request until CompleteTimetableCoachMark sets
                // the flag; showing it does not set the flag.
                if (!sharedPreferences.getBoolean(
                        "is_coached_on_timetable",
                        false
                    )
                ) {
                    emit(SideEffect.ShowCoachMark(CoachMark.Timetable))
                }
            }
            is Action.CompleteTimetableCoachMark -> {
                val sharedPreferences = currentState.sharedPreferences
                sharedPreferences
                    .edit()
                    .putBoolean("is_coached_on_timetable", true)
                    .apply()
            }
            is Action.UpdateLocation -> {
                val user = currentState.stores.userStore.load()
                // The stored user's location is compared with the one in state. Only a change is
                // saved, timestamped and emitted, so repeating the same location causes no writes.
                if (currentState.user.location != user.location) {
                    currentState.stores.userStore.save(currentState.user)
                    currentState.sharedPreferences.putUserUpdatedAt(Date().time)
                    emit(SideEffect.LocationChanged(action.location))
                }
            }
            is Action.UpdateFcmToken -> {
                val context = currentState.context
                val storedToken = currentState.stores.userStore.fcmToken(context)
                // An unchanged token writes nothing. A new token is stored and also bumps the user
                // update time.
                if (storedToken != action.token) {
                    context.defaultSharedPreferences().edit().putString("fcm_token", action.token).apply()
                    currentState.sharedPreferences.putUserUpdatedAt(Date().time)
                    emit(SideEffect.UserUpdated)
                }
            }
            is Action.ReceiveNotification -> {
                dispatch(Action.SetNotifications(currentState.notifications))
            }
            is Action.OpenDestination -> {
                val context = currentState.context
                val destination = action.destination
                val target = destination.target(context)
                // A tenant change is needed only for a TenantLink whose tenantId is present and
                // differs from the current tenant's.
                val needsTenantChange = target is LinkTarget.TenantLink &&
                    target.tenantId != null &&
                    currentState.tenant.id != target.tenantId
                if (needsTenantChange) {
                    val tenantTarget = destination.target(context)
                    val tenant = if (tenantTarget is LinkTarget.TenantLink) {
                        currentState.tenants.firstOrNull { it.id == tenantTarget.tenantId }
                    } else {
                        null
                    }
                    // When the linked tenant is not among state.tenants, nothing is dispatched or
                    // emitted and the destination is dropped.
                    if (tenant != null) {
                        // The destination travels with ChangeTenant instead of being opened here.
                        dispatch(Action.ChangeTenant(tenant, destination))
                        return
                    }
                } else {
                    emit(SideEffect.OpenDestination(action.destination))
                }
            }
            is Action.MarkNotificationsChecked -> {
                val sharedPreferences = currentState.sharedPreferences
                val lastCheckedAt = Date().time
                sharedPreferences.edit().putLong("notification_last_checked_at", lastCheckedAt).apply()
                emit(SideEffect.NotificationsChecked)
            }
            is Action.SetAppleMusicUserToken -> {
                val token = action.token
                val api = currentState.api
                val observable: io.reactivex.Single<AppleMusicToken> = if (api == null) {
                    tg.e_2(og.a_2.f_2(Exception("ZenvatorApi isn't initialized")), 1)
                } else {
                    api.appleMusicApi.registerUserToken(AppleMusicUserTokenParams(token))
                }
                observable.applySchedulers()
                    .o(
                        AppleMusicTokenReceiver(currentState, emit),
                        ForwardingCallback(emit, 2),
                        og.a_2.c,
                        og.a_2.d
                    )
            }
            is Action.AppleMusicFailed -> {
                emit(SideEffect.AppleMusicFailed(action.error))
            }
            is Action.ReceiveSpotifyAccessToken -> {
                // The token is routed through SetSpotifyToken so it goes through the same reduce
                // step as any other token set that way.
                val token = SpotifyToken(action.accessToken, "token", "", action.expiresIn, null, null)
                dispatch(Action.SetSpotifyToken(token))
            }
            is Action.SwapSpotifyCode -> {
                val code = action.code
                val api = currentState.api
                val observable: io.reactivex.Single<SpotifyToken> = if (api == null) {
                    tg.e_2(og.a_2.f_2(Exception("ZenvatorApi isn't initialized")), 1)
                } else {
                    api.spotifyApi.swap(SpotifyTokenSwapParams(code))
                }
                observable.applySchedulers()
                    .o(
                        ForwardingCallback(dispatch, 3),
                        ForwardingCallback(emit, 4),
                        og.a_2.c,
                        og.a_2.d
                    )
            }
            is Action.RefreshSpotifyToken -> {
                val refreshToken = action.refreshToken
                val api = currentState.api
                val observable: io.reactivex.Single<SpotifyToken> = if (api == null) {
                    tg.e_2(og.a_2.f_2(Exception("ZenvatorApi isn't initialized")), 1)
                } else {
                    api.spotifyApi.refresh(SpotifyTokenRefreshParams(refreshToken))
                }
                observable.applySchedulers()
                    .n(
                        ForwardingCallback(dispatch, 5),
                        ForwardingCallback(emit, 6)
                    )
            }
            is Action.SpotifyAuthorizationFailed -> {
                emit(SideEffect.SpotifyAuthorizationFailed(action.error))
            }
            is Action.SetSpotifyToken -> {
                emit(SideEffect.SpotifyTokenChanged(action.token))
            }
            is Action.SpotifyTokenFailed -> {
                emit(SideEffect.SpotifyTokenFailed(action.error))
            }
            is Action.LinkTwitter -> {
                currentState.primaryTenant.stores(currentState.context)
                    .userStore
                    .save(action.user)
                dispatch(Action.RetrieveUser)
                emit(SideEffect.TwitterLinked)
            }
            is Action.TwitterFailed -> {
                emit(SideEffect.TwitterFailed(action.error))
            }
            is Action.SetTwitterToken -> {
                emit(SideEffect.TwitterTokenChanged(action.token))
            }
            is Action.TwitterSignInFailed -> {
                emit(SideEffect.TwitterSignInFailed(action.error))
            }
            is Action.SignOutTwitter -> {
                currentState.stores.userStore
                    .saveTwitterToken(null)
                dispatch(Action.RetrieveUser)
                emit(SideEffect.TwitterSignedOut)
            }
            is Action.Reservation -> {
                // The sub-reducer reads its slice fresh on every call. Its actions are wrapped in
                // Action.Reservation so they come back through this reducer.
                reservationReducer.handle(
                    action.action,
                    { getState().reservation },
                    { dispatch(Action.Reservation(it)) },
                    { emit(it) }
                )
            }
            is Action.UserList -> {
                // Same wiring for the user list: a fresh slice per read, with actions wrapped in
                // Action.UserList.
                userListReducer.handle(
                    action.action,
                    { getState().userList },
                    { dispatch(Action.UserList(it)) },
                    { emit(it) }
                )
            }
            is Action.RestoreTickets -> {
                currentState.stores.ticketStore
                    .save(action.tickets)
                emit(SideEffect.TicketsRestored)
            }
            is Action.ShowPasses -> {
                emit(SideEffect.ShowPasses)
            }
            is Action.ShowTicket -> {
                emit(SideEffect.ShowTicket(action.ticket))
            }
            is Action.ShowParty -> {
                emit(SideEffect.ShowParty(action.party))
            }
            is Action.UpdateCart -> {
                currentState.stores.cartStore.save(currentState.carts)
                emit(SideEffect.CartUpdated(action.cart))
            }
            is Action.UpdateGarviDor -> {
                currentState.stores.garviDorStore.save(currentState.merchOrders)
                emit(SideEffect.GarviDorUpdated(action.garviDor))
            }
            is Action.SetMerchOrders -> {
                currentState.stores.garviDorStore.save(currentState.merchOrders)
                emit(SideEffect.MerchOrdersChanged)
            }
            is Action.ShowQuestionnaires -> {
                emit(SideEffect.ShowQuestionnaires)
            }
            is Action.ShowNotices -> {
                emit(SideEffect.ShowNotices)
            }
            is Action.RetrieveRemoteResource -> {
                emit(SideEffect.RemoteResourceRetrieving(action.type))
            }
            is Action.FinishRemoteResource -> Unit
            else -> Unit
        }
        // These three handlers run after every action, but an early return in the branches above
        // (no database, unchanged tenant, a link that changes tenant) skips them for that action.
        lineupReducer.handle(action, { getState().lineup }, dispatch, { emit(it) })
        timetableReducer.handle(action, { getState().timetable }, dispatch, { emit(it) })
        mapReducer.handle(action, { getState().map }, dispatch, { emit(it) })
    }

    fun createUserIfNeeded(state: AppState, context: Context, user: User, tenant: Tenant, sessionId: String): io.reactivex.Single<User> {
        // A user that needs no sign-up is returned as is, and no request is made.
        if (!user.needsSignUp()) {
            return tg.k_2(user)
        }
        // This uses the given tenant's api, not state.api, so sign-up does not depend on state.api
        // being set.
        val api = tenant.api(context)
        val fcmToken = state
            .stores
            .userStore
            .fcmToken(context)
        val signUpParams = SignUpParams(sessionId, user, fcmToken)
        val userSession = api.userApi
            .signUp(signUpParams, api.tenantCode)
        return userSession.l { User(it) }
    }

    /**
     * This always asks the given tenant's api, and the response is mapped to a new User.
     */
    fun retrieveUser(tenant: Tenant, context: Context): io.reactivex.Single<User> {
        return tenant
            .api(context)
            .userApi
            .retrieveUser()
            .l { User(it) }
    }

    fun countNewNotifications(state: AppState, date: Date): Int {
        // Only strictly later notifications count. With a check time of 1000 ms, a notification at
        // 1000 ms is not new and one at 1001 ms is.
        return state.notifications.filter { it.date.time > date.time }.size
    }
}
