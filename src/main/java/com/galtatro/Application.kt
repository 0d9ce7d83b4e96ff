/*
 * Sets up the app's global state when the process starts. It turns on crash reporting, sets shared
 * constants and stage colors, decodes a tenant from a bundled raw JSON resource, and builds an
 * AppState from it with empty lists and WAITING or WAIT statuses. That state goes into an AppStore
 * driven by AppReducer, which is published as the store. On API 26 and later three notification
 * channels are created. The last step starts the tenant fetch with an AppInitializer holding the
 * same store, so the store and channels exist before fetching begins.
 */
package com.galtatro

import android.os.Build
import app.api.createClient
import app.context.util.AppConstants
import app.context.util.AppInitializer
import app.context.util.AppStore
import app.context.util.stageColors
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.Color
import com.solbevia.zenvator.model.Colors
import com.solbevia.zenvator.model.Drawable
import com.solbevia.zenvator.model.Drawables
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.UpdateState as LoadingStatus
import com.solbevia.zenvator.model.LocalizableStrings
import com.solbevia.zenvator.model.Menu
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.service.ZenvatorFirebaseMessagingService
import com.solbevia.zenvator.service.RetrievalState as RemoteResourceState
import com.solbevia.zenvator.service.RemoteResourceType
import app.lineup.InformationState
import app.lineup.LineupMaster
import app.lineup.AppState as LineupState
import app.lineup.ViewState
import app.lineup.HelpState
import app.store2.UserListState
import app.lineup.MapState
import app.lineup.Timetable
import app.store2.AppReducer
import app.store2.AppState
import app.store2.ReservationState
import app.theme.StageColors
import java.util.ArrayList
import java.util.HashMap

/**
 * Open so it can be subclassed; all of its work happens in onCreate.
 */
open class Application : ZenvatorApplication() {
    companion object {
        /**
         * Fixed to "production", so the check in getDroppedZipResource never equals
         * ENV_DEVELOPMENT and the production raw resource is always the one loaded.
         */
        private const val APP_ENV = "production"
        private const val ENV_DEVELOPMENT = "development"
    }

    override fun onCreate() {
        // The base class setup runs first, before any of the app-specific globals below are set.
        super.onCreate()

        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // Turns collection on explicitly at every start rather than relying on a manifest default.
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)

        // Shared constants are set before the tenant is decoded and the store is built.
        AppConstants.appName = "galtatro"
        AppConstants.debugEnabled = false
        // stageColors may return null; in that case StageColors.current is left unchanged.
        applicationContext.stageColors("orange")?.let { StageColors.current = it }
        fun getDroppedZipResource(): Int {
            return when {
                APP_ENV == ENV_DEVELOPMENT -> R.raw.sakae_2022_development
                else -> R.raw.sakae_2022_production
            }
        }
        val preloadedTenantId = getDroppedZipResource()
        val tenants = ArrayList<Tenant>()
        // The single resource id is read fully as text, with use closing the reader, and decoded
        // into a Tenant. A read or decode error throws out of onCreate, and no store is built.
        tenants.addAll(listOf(preloadedTenantId).map { res ->
            val jsonString = resources.openRawResource(res).bufferedReader().use { it.readText() }
            val client = createClient()
            client.decodeFromString(Tenant.serializer(), jsonString) as Tenant
        })
        // The list always holds exactly one tenant here, so first() cannot fail.
        val tenant = tenants.first()
        val defaultMenu = Menu.HOME
        // Arguments are positional. The tenant is passed as both the primary and the current tenant,
        // and the user store is loaded twice, once for each of the two users.
        val state = AppState(
            this,
            tenant,
            tenant,
            tenants,
            null,
            null,
            tenant.getPreferences(this),
            tenant.createStore(this),
            defaultMenu,
            LocalizableStrings("", emptyList()),
            Colors(HashMap<String, Color>()),
            Drawables(HashMap<String, Drawable>()),
            tenant.createStore(this).userStore.loadUser(),
            tenant.createStore(this).userStore.loadUser(),
            UserListState(tenant.createClient(this), HashMap(), HashMap(), HashMap()),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            Home.createEmpty(),
            InformationState(emptyList(), emptyList()),
            HelpState(emptyList(), emptyList()),
            LineupState(LineupMaster(), arrayListOf()),
            Timetable(ArrayList<FestivalDate>()),
            MapState(null, ViewState.None, null, null, arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf()),
            ReservationState(null, HashMap(), ReservationState.LoadStatus.WAITING, null),
            arrayListOf(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            hashMapOf(
                RemoteResourceType.STRING to RemoteResourceState.WAITING,
                RemoteResourceType.COLOR to RemoteResourceState.WAITING,
                RemoteResourceType.DRAWABLE to RemoteResourceState.WAITING,
                RemoteResourceType.APP to RemoteResourceState.WAITING,
                RemoteResourceType.TIMETABLE to RemoteResourceState.WAITING,
                RemoteResourceType.MAP to RemoteResourceState.WAITING,
                RemoteResourceType.HOME to RemoteResourceState.WAITING,
                RemoteResourceType.MERCH to RemoteResourceState.WAITING,
                RemoteResourceType.MEDIA to RemoteResourceState.WAITING,
                RemoteResourceType.INFORMATION to RemoteResourceState.WAITING,
                RemoteResourceType.HELP to RemoteResourceState.WAITING,
                RemoteResourceType.NOTIFICATION to RemoteResourceState.WAITING,
                RemoteResourceType.NOTICE to RemoteResourceState.WAITING,
                RemoteResourceType.CONGESTION to RemoteResourceState.WAITING,
                RemoteResourceType.QUESTIONNAIRE to RemoteResourceState.WAITING,
                RemoteResourceType.CART to RemoteResourceState.WAITING,
                RemoteResourceType.MERCH_ORDER to RemoteResourceState.WAITING,
                RemoteResourceType.RESERVATION_ORDER to RemoteResourceState.WAITING,
                RemoteResourceType.TICKET to RemoteResourceState.WAITING,
                RemoteResourceType.PASS to RemoteResourceState.WAITING
            ),
            0,
            LoadingStatus.WAIT,
            LoadingStatus.WAIT,
            true,
            true,
            null,
            null
        )
        // Pairs the initial state with AppReducer in a single store; the local state value is not
        // used after this point.
        val appStore = AppStore(state, AppReducer())
        ZENVATOR_ENV = "production"
        // Assigned before the channels and the fetch, so both run with the store already
        // published.
        store = appStore
        /* Left out: storage.LocalStorage and image.ImageRepository exist nowhere, and nothing reads them.
        LocalStorage.instance = LocalStorage(applicationContext)
        ImageRepository.instance = ImageRepository(applicationContext)
        */
        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = applicationContext
            // The channel ids "all", "news" and "my_timetable_reminder" are fixed strings, while
            // the visible names come from string resources and so follow the device language.
            ZenvatorFirebaseMessagingService.createChannel(
                context,
                "all",
                context.getString(R.string.channel_all)
            )
            ZenvatorFirebaseMessagingService.createChannel(
                context,
                "news",
                context.getString(R.string.channel_news)
            )
            ZenvatorFirebaseMessagingService.createChannel(
                context,
                "my_timetable_reminder",
                context.getString(R.string.channel_my_timetable_reminder)
            )
        }
        // Runs last. The tenant is read back from the store's state rather than from the local
        // variable, and AppInitializer receives the same store and this Application.
        appStore.state.tenant.fetch(this, AppInitializer(appStore, this))
    }
}
