package app.zenvator.work

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
/* Left out with the CameraX kinds: import a0.n1_2 */
/* import a0.y0_2 */
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import androidx.core.graphics.drawable.toBitmap
import app.playlistmaker.ui.PlaylistMaker
import app.context.util.BaseActivity
import app.context.util.DialogResultListener
import app.context.util.fileExists
import app.context.util.store
import app.context.util.drawableByName
import app.context.util.writeFile
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.PublicUserAttributes
import com.solbevia.zenvator.api.StripePublishableKey
import com.solbevia.zenvator.api.TimetableData
import com.solbevia.zenvator.api.TimetableIncludedData
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.Artist
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.GroundOverlay
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.PlaylistTarget
import com.solbevia.zenvator.model.PublicUser
import com.solbevia.zenvator.model.SpotifyPlaylist
import com.solbevia.zenvator.model.Stage
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.model.TimetableItem
import com.solbevia.zenvator.model.User
import com.solbevia.zenvator.model.UserListType
import com.solbevia.zenvator.service.RemoteResourceType
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
/* import dialog.ProgressDialogFragment */
import app.lineup.DateSelection as DateFilter
import app.lineup.PlaylistMakerParameters as PlaylistParameters
/* import domain.StageComparator */
import app.lineup.StageFilter
import app.lineup.TicketSelection as StripeCustomer
/* import domain.TicketAssignMapper */
/* import domain.TimeComparator */
import app.lineup.Timetable
import app.lineup.Timetable2
/* import extensions.findAppComponentHolder */
import app.helpers.getVersion as getMigrationVersion
import app.helpers.setLastUpdatedAt as setLastFetchedAt
import app.helpers.setLastModifiedAt
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.api.ApiClient as FespliApi
import app.api.StripeEphemeralKeyProvider as FespliEphemeralKeyProvider
import app.api.createClient as createJson
import okhttp3.MediaType
import okhttp3.RequestBody
import app.playlistmaker.ui.IdsMapper as PlaylistIdsMapper
import app.playlistmaker.ui.PlaylistMapper as PlaylistResultMapper
/* import progress.DismissProgressConsumer */
import app.rx.applySchedulers
import spotify.SpotifyClient
import app.store2.AppReducer as AccountManager
import app.store2.Action as AppAction
import app.store2.AppState
import app.party.view.PartyInvitationFragment as TicketFragment
import app.helpers.getStore as findAppComponentHolder
import app.party.view.ApiResponseMapper as PartyTicketMapper
import app.lineup.CallbackAdapter as TicketAssignMapper
import app.dispatch.TaskDispatcher as DismissProgressConsumer
import app.party.view.PartyInvitationErrorConsumer as TicketErrorConsumer
import app.store2.UserListAction
import app.store2.UserPairMapper
import app.store.AppStores as Stores
import app.dispatch2.DispatchTask as InitialDispatchTask
/* import tasks.ObserverRemovalTask */
/* import ticket.PartyTicketMapper */
/* import ticket.TicketErrorConsumer */
/* import ticket.TicketFragment */
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.util.Arrays
import java.util.Collections

/**
 * One class serves many callback interfaces. switchId picks the behaviour and captured0..captured2
 * hold the values it needs. Each secondary constructor fixes the switchId and the slot order, and
 * the method bodies read the slots back by position.
 */
class DispatchLambda private constructor(
    val switchId: Int,
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?
) : ObservableOnSubscribe<Any?>, SingleOnSubscribe<Any?>, Consumer<Any?>, CompletableOnSubscribe, Function<Any, Any?> {

/* Left out (see README): library internals merged into this class (CameraX, Firebase transport, ExoPlayer); the served libraries do this work.
    constructor(
        surfaceProvider: PreviewView.a,
        camera: androidx.camera.core.impl.k_2,
        surfaceRequest: n1_2
    ) : this(1, surfaceProvider, camera, surfaceRequest)

    /**
     * The first two values are stored swapped here (observer in captured0, surfaceProvider in
     * captured1). e() reads them in that swapped order.
     */
    constructor(
        surfaceProvider: PreviewView.a,
        observer: androidx.camera.view.a_2,
        camera: androidx.camera.core.impl.k_2
    ) : this(2, observer, surfaceProvider, camera)

    constructor(
        observer: androidx.camera.view.a_2,
        cameraInfo: a0.o_2,
        callbacks: MutableList<Any?>
    ) : this(0, observer, cameraInfo, callbacks)
*/

    constructor(viewModel: PlaylistMaker, parameters: PlaylistParameters, context: Context) : this(11, viewModel, parameters, context)

    constructor(application: ZenvatorApplication, api: FespliApi, customer: StripeCustomer) : this(15, application, api, customer)

    constructor(database: AppDatabase, parameters: PlaylistParameters, context: Context) : this(8, database, parameters, context)

    constructor(tenant: Tenant, context: Context, dispatch: Function1<*, *>) : this(9, tenant, context, dispatch)

/* Left out (see README): library internals merged into this class (CameraX, Firebase transport, ExoPlayer); the served libraries do this work.
    constructor(scheduler: e5.a_2, transportContext: b5.i_2, event: b5.f_2) : this(3, scheduler, transportContext, event)

    constructor(eventStore: g5.m_2, transportContext: b5.i_2, event: b5.f_2) : this(4, eventStore, transportContext, event)

    /**
     * The events list goes in captured2 and the transport context in captured1, not in parameter
     * order.
     */
    constructor(eventStore: g5.m_2, events: MutableList<Any?>, transportContext: b5.i_2) : this(5, eventStore, transportContext, events)

    constructor(listener: l5.s_2.a_2, format: l6.r_2, info: c7.i_2) : this(6, listener, format, info)
*/

    constructor(dispatch: Function1<*, *>, userListId: Timetable2, page: Pair<*, *>) : this(14, dispatch, userListId, page)

    constructor(activity: BaseActivity, title: String, message: String) : this(7, activity, title, message)

    constructor(fragment: TicketFragment, ticket: Ticket, party: Party) : this(10, fragment, ticket, party)

    constructor(state: AppState, context: Context, dispatch: Function1<*, *>) : this(12, state, context, dispatch)

    constructor(state: AppState, accountManager: AccountManager, context: Context) : this(13, state, accountManager, context)

    /**
     * This runs the one-off start-up work: it copies bundled store files, seeds the database once,
     * runs the stored-version migrations, then schedules the initial dispatch and completes the
     * emitter.
     */
    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    override fun subscribe(emitter: CompletableEmitter) {
        val state = captured0 as AppState
        val context = captured1 as Context
        val dispatch = captured2 as (Any?) -> Unit

        val strings = state.stores.localizableStrings
        // A bundled copy is written only when no file exists yet, so content saved later is never
        // overwritten by this step.
        if (!context.fileExists(strings.prefixedName("strings.json"))) {
            strings.saveLocalizableStrings(context, strings.loadLocalizableStrings(context))
        }
        val colors = state.stores.colors
        if (!context.fileExists(colors.fileName("colors.json"))) {
            colors.saveColors(context, colors.loadColors(context))
        }
        val drawables = state.stores.drawables
        if (!context.fileExists(drawables.fileName("drawables.json"))) {
            drawables.saveDrawables(context, drawables.loadDrawables(context))
        }
        state.stores.home.seedHomeIfAbsent(context)
        val information = state.stores.information
        if (!context.fileExists(information.prefixedName("information.json"))) {
            val bundled = information.loadInformation(context)
            information.saveInformation(context, bundled.first, bundled.second)
        }
        val helps = state.stores.helps
        if (!context.fileExists(helps.prefixedName("helps.json"))) {
            val bundled = helps.loadHelpsAndCategories(context)
            helps.saveHelpsAndCategories(context, bundled.first, bundled.second)
        }
        state.stores.map.seedMapIfAbsent(context)
        state.stores.merchStore.seedMerches(context)
        val notifications = state.stores.notifications
        if (!context.fileExists(notifications.fileName("notifications.json"))) {
            notifications.saveNotifications(context, notifications.loadNotifications(context))
        }
        val notices = state.stores.noticeStore
        if (!context.fileExists(notices.fileName("notices.json"))) {
            notices.saveNotices(context, notices.loadNotices(context))
        }
        state.stores.alvato.seedAlvatoIfMissing(context)
        val questionnaires = state.stores.questionnaireStore
        if (!context.fileExists(questionnaires.prefixedName("questionnaires.json"))) {
            questionnaires.saveQuestionnaires(context, questionnaires.loadQuestionnaires(context))
        }
        val media = state.stores.mediaStore
        if (!context.fileExists(media.fileName("media.json"))) {
            media.saveMedia(context, media.loadMedia(context))
        }

        val preferences = state.sharedPreferences
        // This whole block runs once. The flag is set even when database is null, so in that case
        // the bundled timetable is never seeded on a later launch.
        if (!preferences.getBoolean("is_initialized", false)) {
            val database = state.database
            if (database != null) {
                // Seed the database with the bundled timetable
                val text = context.resources.openRawResource(R.raw.timetables).bufferedReader()
                    .use { it.readText() }
                val resource = createJson()
                    .decodeFromString<APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>>(text)
                val timetableImport = Timetable(resource, context)
                database.assertNotMainThread()
                database.beginTransaction()
                // k() sits in finally, so it runs even when r() or n() throws. n() is reached only
                // if r() returned normally.
                try {
                    database.saveTimetable(timetableImport)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            // Three separate edits are each applied with apply(), which writes to disk
            // asynchronously.
            preferences.edit().putBoolean("is_initialized", true).apply()
            preferences.edit().putBoolean("is_news_notification_enabled", true).apply()
            preferences.edit().putBoolean("is_my_timetable_reminder_enabled", true).apply()
        }

        val timetableType = RemoteResourceType.TIMETABLE
        val homeType = RemoteResourceType.HOME
        val mapType = RemoteResourceType.MAP
        // Step-wise migrations of the cached remote resources, keyed by the stored version
        if (preferences.getMigrationVersion() < 1) {
            preferences.setLastFetchedAt(homeType, 0L)
            preferences.setLastModifiedAt(homeType, 0L)
        }
        if (preferences.getMigrationVersion() < 2) {
            preferences.setLastFetchedAt(timetableType, 0L)
            preferences.setLastModifiedAt(timetableType, 0L)
        }
        if (preferences.getMigrationVersion() < 3) {
            val json = createJson()
            context.writeFile("ground_overlays.json", json.encodeToString<List<GroundOverlay>>(emptyList()))
            preferences.setLastFetchedAt(mapType, 0L)
            preferences.setLastModifiedAt(mapType, 0L)
        }
        // This reaches the map store through the component holder, not the state passed in. If
        // that is null, only the timestamps below are reset.
        if (preferences.getMigrationVersion() < 4) {
            (context.store?.state as AppState?)
                ?.stores
                ?.map
                ?.run {
                    saveMap(context, loadMap(context))
                }
            preferences.setLastFetchedAt(mapType, 0L)
            preferences.setLastModifiedAt(mapType, 0L)
        }
        if (preferences.getMigrationVersion() < 5) {
            preferences.setLastFetchedAt(timetableType, 0L)
        }
        if (preferences.getMigrationVersion() < 6) {
            preferences.setLastFetchedAt(homeType, 0L)
            preferences.setLastModifiedAt(homeType, 0L)
        }
        if (preferences.getMigrationVersion() < 7) {
            val congestionType = RemoteResourceType.CONGESTION
            (CacheResets.resetAndGetStore(
                preferences,
                congestionType,
                0L,
                preferences,
                congestionType,
                0L,
                context
            )?.state as AppState?)
                ?.stores
                ?.alvato
                ?.run {
                    // The cached file is deleted before initialize() is called on the store.
                    context.deleteFile(fileName("alvato.json"))
                }
            (context.store?.state as AppState?)
                ?.stores
                ?.alvato
                ?.run {
                    seedAlvatoIfMissing(context)
                }
        }
        if (preferences.getMigrationVersion() < 8) {
            (CacheResets.resetAndGetStore(
                preferences,
                mapType,
                0L,
                preferences,
                mapType,
                0L,
                context
            )?.state as AppState?)
                ?.stores
                ?.map
                ?.run {
                    deleteMapFiles(context)
                }
            (context.store?.state as AppState?)
                ?.stores
                ?.map
                ?.run {
                    seedMapIfAbsent(context)
                }
        }
        if (preferences.getMigrationVersion() < 9) {
            (CacheResets.resetAndGetStore(
                preferences,
                mapType,
                0L,
                preferences,
                mapType,
                0L,
                context
            )?.state as AppState?)
                ?.stores
                ?.map
                ?.run {
                    deleteMapFiles(context)
                }
            (context.store?.state as AppState?)
                ?.stores
                ?.map
                ?.run {
                    seedMapIfAbsent(context)
                }
        }
        if (preferences.getMigrationVersion() < 10) {
            // The current time is stored here rather than 0.
            val now = Clock.now()
            preferences.edit().putLong("notification_last_checked_at", now).apply()
        }
        if (preferences.getMigrationVersion() < 11) {
            val questionnaireType = RemoteResourceType.QUESTIONNAIRE
            (CacheResets.resetAndGetStore(
                preferences,
                questionnaireType,
                0L,
                preferences,
                questionnaireType,
                0L,
                context
            )?.state as AppState?)
                ?.stores
                ?.questionnaireStore
                ?.run {
                    context.deleteFile(prefixedName("questionnaires.json"))
                }
        }
        if (preferences.getMigrationVersion() < 12) {
            (CacheResets.resetAndGetStore(
                preferences,
                mapType,
                0L,
                preferences,
                mapType,
                0L,
                context
            )?.state as AppState?)
                ?.stores
                ?.map
                ?.run {
                    deleteMapFiles(context)
                }
            (context.store?.state as AppState?)
                ?.stores
                ?.map
                ?.run {
                    seedMapIfAbsent(context)
                }
        }
        if (preferences.getMigrationVersion() < 13) {
            val merchType = RemoteResourceType.MERCH
            (CacheResets.resetAndGetStore(
                preferences,
                merchType,
                0L,
                preferences,
                merchType,
                0L,
                context
            )?.state as AppState?)
                ?.stores
                ?.merchStore
                ?.run {
                    context.deleteFile(fileName("merches.json"))
                    context.deleteFile(fileName("merch_banners.json"))
                }
            (context.store?.state as AppState?)
                ?.stores
                ?.merchStore
                ?.run {
                    seedMerches(context)
                }
            (CacheResets.resetAndGetStore(
                preferences,
                homeType,
                0L,
                preferences,
                homeType,
                0L,
                context
            )?.state as AppState?)
                ?.stores
                ?.home
                ?.run {
                    context.deleteFile(prefixedName("home.json"))
                }
            (context.store?.state as AppState?)
                ?.stores
                ?.home
                ?.run {
                    seedHomeIfAbsent(context)
                }
        }
        // This stores the last migration number. A new migration block needs a higher number here
        // as well.
        preferences.edit().putInt("version", 13).apply()

        // The initial dispatch is handed off before the emitter completes.
        AndroidSchedulers.mainThread().scheduleDirect(InitialDispatchTask(dispatch, state, context))
        emitter.onComplete()
    }

    override fun apply(p0: Any): Any? {
        when (switchId) {
/* Left out (see README): library internals merged into this class (CameraX, Firebase transport, ExoPlayer); the served libraries do this work.
            4 -> {
                val eventStore = captured0 as g5.m_2
                val transportContext = captured1 as b5.i_2
                val event = captured2 as b5.f_2
                val database = p0 as SQLiteDatabase
                // The byte size of the file is page_size times page_count. For example, 4,096-byte
                // pages times 2,500 pages is 10,240,000 bytes. Once that reaches eventStore.x.e(),
                // the event is dropped: -1 is returned and no row of any table is written.
                val pageCount = eventStore.f().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val result: Long
                if (eventStore.f().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                    >= eventStore.x.e()
                ) {
                    result = -1L
                } else {
                    val existingContextId = eventStore.g(database, transportContext)
                    val contextId: Long
                    // An existing transport context row is reused. A new one starts with
                    // next_request_ms 0 and stores extras only when they are non-null.
                    if (existingContextId != null) {
                        contextId = existingContextId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", transportContext.b())
                        values.put("priority", j5.a_2.a(transportContext.d()))
                        values.put("next_request_ms", 0)
                        if (transportContext.c() != null) {
                            // Flag 0 is Base64.DEFAULT, which pads and may wrap lines. This
                            // differs from the NO_PADDING/NO_WRAP encoding used for the playlist
                            // image.
                            values.put("extras", Base64.encodeToString(transportContext.c(), 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val maxBlobSize = eventStore.x.d()
                    val payload = event.d().b
                    // Small payloads are stored inline, larger ones in chunks of the maximum blob size
                    val inline = payload.size <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", event.g())
                    values.put("timestamp_ms", event.e())
                    values.put("uptime_ms", event.h())
                    values.put("payload_encoding", event.d().a.a)
                    values.put("code", event.c())
                    values.put("num_attempts", 0)
                    values.put("inline", inline)
                    values.put("payload", if (inline) payload else ByteArray(0))
                    val eventId = database.insert("events", null, values)
                    if (!inline) {
                        // Example: a 2,500-byte payload with a 1,000-byte limit gives ceil(2.5) =
                        // 3 chunks. They cover [0,1000), [1000,2000) and [2000,2500), the last one
                        // being short, with sequence_num 1, 2 and 3.
                        val chunkCount = Math.ceil(payload.size.toDouble() / maxBlobSize).toInt()
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                payload,
                                (sequence - 1) * maxBlobSize,
                                Math.min(sequence * maxBlobSize, payload.size)
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata entry becomes its own row. Keys and values are cast to String,
                    // so a non-String entry throws a ClassCastException.
                    for (entry in Collections.unmodifiableMap(event.b()).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String)
                        metadataValues.put("value", entry.value as String)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    result = eventId
                }
                return result
            }
            5 -> {
                val eventStore = captured0 as g5.m_2
                val events = captured2 as MutableList<Any?>
                val transportContext = captured1 as b5.i_2
                val cursor = p0 as Cursor
                // The column indices here must match the events row layout: 0 id, 1 transport
                // name, 2 timestamp, 3 uptime, 4 encoding, 5 payload, 6 code, 7 inline flag.
                // Reordering the query breaks every read below.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = b5.a_2.b_2()
                    builder.f = HashMap()
                    builder.f(cursor.getString(1))
                    builder.e(cursor.getLong(2))
                    builder.g(cursor.getLong(3))
                    if (inline) {
                        val encodingName = cursor.getString(4)
                        // A null encoding column falls back to g5.m_2.y instead of failing.
                        val encoding = if (encodingName == null) g5.m_2.y else y4.b_2(encodingName)
                        val blob = cursor.getBlob(5)
                        builder.d(b5.e_2(encoding, blob))
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) g5.m_2.y else y4.b_2(encodingName)
                        // The chunks are read back ordered by sequence_num, which puts them in the
                        // order they were written. Sequence numbering therefore must stay 1-based
                        // and increasing.
                        val bytes = g5.m_2.B(
                            eventStore.f().query(
                                "event_payloads", arrayOf("bytes"), "event_id = ?",
                                arrayOf(id.toString()), null, null, "sequence_num"
                            ), b0.r0_2.q
                        ) as ByteArray
                        builder.d(b5.e_2(encoding, bytes))
                    }
                    // The code column is nullable, so it is copied only when present and the
                    // builder keeps its own default otherwise.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6)
                    }
                    val event = builder.b()
                    events.add(g5.b_2(id, transportContext, event))
                }
                return null
            }
*/
            11 -> {
                val viewModel = captured0 as PlaylistMaker
                val parameters = captured1 as PlaylistParameters
                val context = captured2 as Context
                val pair = p0 as Pair<*, *>
                val playlist = pair.first as SpotifyPlaylist
                val ids = pair.second as ArrayList<*>
                var encoded: ByteArray? = null
                val image = parameters.image
                // Image type ordinal 0 uploads a named drawable and ordinal 1 skips the upload.
                // Any other ordinal throws.
                if (image != null) {
                    val ordinal = image.type.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                    } else {
                        val drawable = context.drawableByName(image.value)
                        // If the drawable is not found, encoded stays null and the playlist is
                        // fetched instead of uploaded.
                        if (drawable != null) {
                            val bitmap = drawable.toBitmap()
                            val stream = ByteArrayOutputStream()
                            // The image is a JPEG at quality 75, Base64-encoded without padding or
                            // line breaks, and sent as image/jpeg.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream)
                            encoded = Base64.encode(
                                stream.toByteArray(),
                                Base64.NO_PADDING or Base64.NO_WRAP or Base64.NO_CLOSE
                            )
                        }
                    }
                }
                val request: io.reactivex.Single<*>
                if (encoded != null) {
                    val body = RequestBody.create(MediaType.parse("image/jpeg"), encoded)
                    val upload = (viewModel.client as SpotifyClient).api.uploadImage(playlist.id, body)
                    request = upload.map(PlaylistResultMapper(playlist, 0))
                } else {
                    val refresh = (viewModel.client as SpotifyClient).api.fetchPlaylist(playlist.id)
                    request = refresh.map(PlaylistResultMapper(playlist, 1))
                }
                // Both branches end with the same id mapping, so callers get the same shape
                // whether or not an image was uploaded.
                return request.map(PlaylistIdsMapper(ids, 1))
            }
            13 -> {
                val state = captured0 as AppState
                val accountManager = captured1 as AccountManager
                val context = captured2 as Context
                val primaryUser = p0 as User
                val result: io.reactivex.Single<*>
                // When the current tenant is the primary tenant, no request is made and the
                // primary user fills both halves of the pair.
                if (state.primaryTenant.name == state.tenant.name) {
                    result = io.reactivex.Single.just(Pair(primaryUser, primaryUser))
                } else {
                    val userRequest = accountManager.retrieveUser(state.tenant, context)
                    result = userRequest.map(UserPairMapper(primaryUser, 0))
                }
                return result
            }
            else -> {
                val application = captured0 as ZenvatorApplication
                val api = captured1 as FespliApi
                val customer = captured2 as StripeCustomer
                val key = p0 as StripePublishableKey
                // The payment configuration and the customer session both use the same publishable
                // key and account as the returned Stripe client.
                PaymentConfiguration.init(application.applicationContext, key.publishableKey, key.accountId)
                CustomerSession.initCustomerSession(
                    application.applicationContext,
                    FespliEphemeralKeyProvider(api, customer)
                )
                return Stripe(application.applicationContext, key.publishableKey, key.accountId)
            }
        }
    }

    override fun accept(p0: Any?) {
        when (switchId) {
            9 -> {
                val tenant = captured0 as Tenant
                val context = captured1 as Context
                val dispatch = captured2 as (Any?) -> Unit
                val database = p0 as AppDatabase
                val preferences = tenant.getPreferences(context)
                dispatch(
                    AppAction.ActivatedAction(
                        tenant,
                        database,
                        tenant.createClient(context),
                        preferences,
                        Stores(tenant.prefix, preferences)
                    )
                )
            }
            10 -> {
                val fragment = captured0 as TicketFragment
                val ticket = captured1 as Ticket
                val party = captured2 as Party
                val confirmed = p0 as Boolean
                // A declined confirmation does nothing. So does a missing API, in which case no
                // progress dialog is shown either.
                if (confirmed) {
                    val context = fragment.requireContext()
                    val api = (fragment.findAppComponentHolder()?.state as AppState?)?.api
                    if (api != null) {
                        val partyId = party.id
                        fragment.showMessage(context, context.getString(R.string.progress_title), "")
                        // The party is created first, its result is mapped, and then the ticket is
                        // assigned. The subscription is kept on the fragment.
                        val request = api.partyApi.createPartyInvitations(partyId)
                            .flatMap { PartyTicketMapper(api, 0).apply(it) as io.reactivex.SingleSource<*> }
                            .flatMap { TicketAssignMapper(api, ticket).apply(it) as io.reactivex.SingleSource<*> }
                        fragment.disposable = request.applySchedulers().subscribe(
                            DismissProgressConsumer(fragment),
                            TicketErrorConsumer(fragment, context, 1)
                        )
                    }
                }
            }
            else -> {
                val dispatch = captured0 as (Any?) -> Unit
                val userListId = captured1 as Timetable2
                val page = captured2 as Pair<*, *>
                val resource = p0 as APIResource<*, *, *>
                val users = ArrayList<PublicUser>()
                for (item in resource.data as Iterable<*>) {
                    val data = item as APIResourceData<*, *>
                    val attributes = data.attributes as PublicUserAttributes
                    val imageAttribute = attributes.image
                    // A user without an image attribute gets a null Image instead of being
                    // skipped.
                    val image = if (imageAttribute == null) null else Image(imageAttribute)
                    users.add(
                        PublicUser(
                            data.id,
                            attributes.displayName,
                            attributes.statusText,
                            image,
                            attributes.identities,
                            attributes.profiles
                        )
                    )
                }
                val copy = ArrayList(users)
                dispatch(
                    UserListAction.Loaded(
                        userListId,
                        copy,
                        page.first as UserListType,
                        (resource.meta as APIResourceMeta?)?.paging
                    )
                )
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (switchId) {
            7 -> {
                val activity = captured0 as BaseActivity
                val title = captured1 as String
                val message = captured2 as String
                // The dialog reports to the same emitter through listener 0 for Ok and listener 1
                // for Cancel.
                val builder = AlertDialog.Builder(activity).setTitle(title)
                builder.setMessage(message)
                val positiveListener = DialogResultListener(emitter, 0)
                builder.setPositiveButton("Ok", positiveListener)
                val negativeListener = DialogResultListener(emitter, 1)
                builder.setNegativeButton("Cancel", negativeListener)
                builder.show()
            }
        }
    }

    /** Kind 8: the ids of the artists whose sets the playlist maker's parameters choose, in their order. */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        when (switchId) {
            else -> {
                val database = captured0 as AppDatabase
                val parameters = captured1 as PlaylistParameters
                val context = captured2 as Context
                // Collect the timetable items that pass the date, stage and target filters
                val items = ArrayList<TimetableItem>()
                val stages = database.stageDao().getAll()
                val festivalDates = database.festivalDateDao().getAll()
                val artists = database.artistDao().getAll()
                // A timetable entry whose date, stage or artist is not found is skipped. Each
                // lookup is a linear scan over the loaded list.
                for (entity in database.timetableItemDao().getAll()) {
                    val festivalDate = festivalDates.firstOrNull { it.id == entity.festivalDateId }
                        ?.let { FestivalDate(it) }
                    if (festivalDate != null) {
                        val stage = stages.firstOrNull { it.id == entity.stageId }
                            ?.let { Stage(it) }
                            ?: continue
                        val artist = artists.firstOrNull { it.id == entity.artistId }
                            ?.let { Artist(it) }
                            ?: continue
                        val dateFilter = parameters.date
                        val festivalDateId = festivalDate.id
                        // DateFilter.All accepts every date; Selected accepts only the listed
                        // festival date ids.
                        val dateMatches = when (dateFilter) {
                            is DateFilter.AllDates -> true
                            is DateFilter.Dates -> dateFilter.ids.contains(festivalDateId)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (!dateMatches) {
                            continue
                        }
                        val stageFilter = parameters.stage
                        val stageId = stage.id
                        val stageMatches = when (stageFilter) {
                            is StageFilter.AllStages -> true
                            is StageFilter.SelectedStages -> stageFilter.ids.contains(stageId)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Unless the target is ALL, only favourite entries are kept.
                        if (!stageMatches || parameters.target != PlaylistTarget.ALL && !entity.isLiked) {
                            continue
                        }
                        items.add(TimetableItem(entity, artist, stage, festivalDate, context))
                    }
                }
                val timeComparator = compareBy<TimetableItem> { it.startAt }
                val stageComparator = compareBy<TimetableItem> { it.artist.name }
                val ordinal = parameters.order.ordinal
                val sortedItems: List<TimetableItem>
                // Order ordinal 0 (START_AT) sorts by time and then artist name, ordinal 1 (ARTIST_NAME) by
                // artist name and then time.
                // Any other ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    sortedItems = items.sortedWith(stageComparator.then(timeComparator))
                } else {
                    sortedItems = items.sortedWith(timeComparator.then(stageComparator))
                }
                // Only artist ids, in sorted order, reach the emitter.
                val artistIds = sortedItems.map { it.artist.id }
                val uniqueArtistIds = artistIds.distinct()
                val result = ArrayList<Any?>()
                uniqueArtistIds.toCollection(result)
                emitter.onSuccess(result)
            }
        }
    }

/* Left out (see README): library internals merged into this class (CameraX, Firebase transport, ExoPlayer); the served libraries do this work.
    override fun d(completer: w2.b_2.a_2<Any?>): Any? {
        val observer = captured0 as androidx.camera.view.a_2
        val cameraInfo = captured1 as a0.o_2
        val callbacks = captured2 as MutableList<Any?>
        // The callback is kept in the shared list before it is registered with cameraInfo.
        val callback = CaptureResultCallback(observer, completer, cameraInfo)
        callbacks.add(callback)
        (cameraInfo as b0.k_2).h(g.a_2.o(), callback)
        return "waitForCaptureResult"
    }

    override fun e() {
        val surfaceProvider = captured1 as PreviewView.a
        val observer = captured0 as androidx.camera.view.a_2
        val camera = captured2 as androidx.camera.core.impl.k_2
        // The observer is cleared and set to IDLE only if it is still the current one, so a newer
        // observer is left untouched.
        if (surfaceProvider.`this$0`.y.compareAndSet(observer, null)) {
            observer.a(PreviewView.e_2.IDLE)
        }
        val future = observer.e
        if (future != null) {
            // cancel(false) does not interrupt a running task.
            future.cancel(false)
            observer.e = null
        }
        val observable = camera.f() as b0.d0_2
        // The wrapper is removed and its flag cleared under the lock on observable.b. Removal work
        // is then posted to an executor.
        synchronized(observable.b) {
            val wrapper = observable.b.remove(observer) as b0.d0_2.a_2?
            if (wrapper != null) {
                wrapper.a.set(false)
                g.a_2.w().execute(ObserverRemovalTask(observable, wrapper))
            }
        }
    }

    override fun f(info: n1_2.g_2) {
        val surfaceProvider = captured0 as PreviewView.a
        val camera = captured1 as androidx.camera.core.impl.k_2
        val surfaceRequest = captured2 as n1_2
        y0_2.a("PreviewView", "Preview transformation info updated. $info", null)
        val isFrontCamera = camera.x().d().toInt() == 0
        val transform = surfaceProvider.`this$0`.q
        val resolution = surfaceRequest.a
        y0_2.a("PreviewTransform", "Transformation info set: $info $resolution $isFrontCamera", null)
        var cropRect = info.a()
        if (j0.a_2.a(j0.b_2::class.java) != null) {
            // Shrink the crop rect horizontally around its center
            val scaledRect = RectF(cropRect)
            val matrix = Matrix()
            // The crop rect is scaled to 75% width around its centre. For example, 0..1000 wide
            // with centre 500 becomes 125..875, and the height is unchanged.
            matrix.setScale(0.75f, 1.0f, cropRect.centerX().toFloat(), cropRect.centerY().toFloat())
            matrix.mapRect(scaledRect)
            cropRect = Rect()
            scaledRect.round(cropRect)
        }
        // Only b gets the adjusted rect; c keeps the rect exactly as reported in info.
        transform.b = cropRect
        transform.c = info.a()
        transform.d = info.b()
        transform.e = info.c()
        transform.a = resolution
        transform.f = isFrontCamera
        surfaceProvider.`this$0`.a()
    }

    override fun g(): Any? {
        val scheduler = captured0 as e5.a_2
        val transportContext = captured1 as b5.i_2
        val event = captured2 as b5.f_2
        scheduler.d.P(transportContext, event)
        scheduler.a.a(transportContext, 1)
        return null
    }

    override fun invoke(p0: Any?) {
        (p0 as l5.s_2).m0()
    }
*/
}
