package app.lineup

import android.content.Context
import android.graphics.Bitmap
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import app.questionnaire.ui.QuestionnaireFragment as AddressLookupFragment
import androidx.fragment.app.Fragment
import app.playlistmaker.ui.PlaylistMaker
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.AppleMusicToken
import com.solbevia.zenvator.api.ArtistData
import com.solbevia.zenvator.api.ArtistsAppleMusicTrackIdsAPIParams
import com.solbevia.zenvator.api.CreatePartiesParams
import com.solbevia.zenvator.api.PartyInvitationAttributes
import com.solbevia.zenvator.api.QuestionnaireAPIParams
import com.solbevia.zenvator.api.QuestionnaireAPIResponse
import com.solbevia.zenvator.api.QuestionnaireAnswerAttributes
import com.solbevia.zenvator.api.QuestionnaireAnswerRelationships
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.Artist
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.Pass
import com.solbevia.zenvator.model.PublicUser
import com.solbevia.zenvator.model.QuestionnaireResult
import com.solbevia.zenvator.model.SpotifyPlaylist
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.model.UserVerification
import com.solbevia.zenvator.model.UserVerificationType
/* import com.solbevia.zenvator.party.PartyInvitationMethod */
/* import com.solbevia.zenvator.party.PartyInvitationMethodNotSupportedException */
import com.solbevia.zenvator.service.QuestionnaireSubmitter
/* import com.solbevia.zenvator.ticket_transfer.TicketTransferMethod */
/* import com.solbevia.zenvator.ticket_transfer.TicketTransferMethodNotSupportedException */
import com.squareup.picasso.Picasso
import app.analytics.Optional as OptionalValue
import io.reactivex.internal.operators.completable.CompletableCreate as CreateCompletion
import io.reactivex.functions.Function as Mapper
/* import functions.RunnableAction */
import io.reactivex.functions.Consumer as ValueConsumer
import errors.ErrorHandler as ErrorConsumer
import images.ImageLoadRunnable
/* import app.party.view.PartyDetailFragment */
/* import app.party.view.PartyInvitationFragment */
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.Locale
import java.util.Objects
/* import lists.ListDetailFragment */
/* import loaders.CachedLoader */
import app.logging.Logger
import app.context.util.AppStore
import app.context.util.ChildFragmentListener as FragmentNavigator
/* import main.Strings */
import app.api.ApiClient as FespliApi
import app.api.QuestionnaireApi
/* import observable.CreateStream */
/* import observable.JustStream */
/* import orders.OrderFragment */
/* import app.pass.PassDetailFragment */
import io.reactivex.plugins.RxJavaPlugins as Hooks
import io.reactivex.CompletableEmitter as CompletionEmitter
import io.reactivex.CompletableOnSubscribe as CompletionSource
import io.reactivex.ObservableEmitter as StreamEmitter
import io.reactivex.ObservableOnSubscribe as StreamSource
/* import settings.SettingsFragment */
import app.store2.Action as AppAction
import app.store2.AppState
/* import state.MusicAction */
import app.store2.UserListAction
import app.store2.ViewEvent
import app.lineup.PlaylistMakerParameters as PlaylistParameters
/* import store.Store */
import app.store.QuestionnaireResultStore as QuestionnaireState
/* import tasks.EmitTask */
/* import tickets.TicketDetailFragment */
import drarelio.DrareLioFragment as TicketEntryFragment
import app.mypage.MyPageFragment as TicketListFragment
/* import mf.TicketTransferFragment */
/* import unnamed.CollectionHelpers */
import app.profile.UserDetailFragment as PublicUserFragment
/* import util.Helpers */
import app.userverification.VerificationConfirmFragment
import app.userverification.VerificationFragment as VerificationRequestFragment
import app.mypage.EffectTask as ImageUploadSource
/* import views.PartyOverviewFragment */
import app.mypage.ResultHandlers as UploadDoneAction
import app.lineup.QuestionnaireResultKey as ImageAnswer

/**
 * One adapter stands in for many small callbacks. Each secondary constructor fixes `kind` and the
 * meaning of `first` and `second`, and each interface method only handles the kinds built for it.
 * A kind reaching another method falls into that method's `else` branch and fails on a cast.
 * Constructors taking a fragment and a context store the context in `first` and the fragment in
 * `second`, the reverse of their parameter order.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter private constructor(
  /** Selects which callback body runs. */
  val kind: Int,
  val first: Any?,
  val second: Any?,
) :
  StreamSource<Any>, ValueConsumer<Any>, Mapper<Any, Any>, CompletionSource /* , RunnableAction: their kinds are left out for now */ {

  // Fills the address answers of the questionnaire from the geocoded code
  @Throws(IOException::class)
  override fun subscribe(emitter: CompletionEmitter) {
    // Kind 9 only. There is no `kind` check here, so any other instance subscribed as a completion
    // fails on this cast.
    val fragment = first as AddressLookupFragment
    val code = second as String
    // Geocoding blocks on I/O and can throw `IOException`, so this must not run on the main
    // thread.
    val addresses = Geocoder(fragment.requireContext(), Locale.getDefault())
      .getFromLocationName(code, 1)
    // Only the first match is used. A missing result or a missing field leaves the existing answer
    // untouched rather than clearing it.
    val address = addresses?.firstOrNull()
    val adminArea = address?.adminArea
    if (adminArea != null) {
      fragment.result?.upsertAnswer("address_state", adminArea, "ok")
    }
    val locality = address?.locality
    if (locality != null) {
      fragment.result?.upsertAnswer("address_city", locality, "ok")
    }
    val subLocality = address?.subLocality
    if (subLocality != null) {
      fragment.result?.upsertAnswer("address_line1", subLocality, "ok")
    }
    emitter.onComplete()
  }

  @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
  override fun apply(it: Any): Any {
    // Kinds 5, 7, 8, 15 and 16 are explicit. Every other kind lands in the cache branch, which
    // expects kind 17's state and loader.
    return when (kind) {
      5 -> {
        val zenvatorApi = first as FespliApi
        val ticket = second as Ticket
        val resource = it as APIResource<*, *, *>
        // The invitation code from the response and this ticket's id become the new party request.
        zenvatorApi.partyApi.createParty(
          CreatePartiesParams(
            ((resource.data as APIResourceData<*, *>).attributes as PartyInvitationAttributes).code,
            listOf(ticket.id)
          )
        )
      }

      7 -> {
        val holder = first as PlaylistMaker
        val parameters = second as PlaylistParameters
        val ids = it as ArrayList<Int>
        val api = holder.api
        api.artistApi.createAppleMusicTrackIds(ArtistsAppleMusicTrackIdsAPIParams(ids, parameters.numberOfTracksPerArtist.count))
      }

      8 -> {
        val playlist = first as SpotifyPlaylist
        val ids = second as ArrayList<*>
        Pair(playlist, ids)
      }

/* Left out for now (see README): kinds 15 and 16 (questionnaire submission): nothing constructs them (QuestionnaireSubmitter sends and stores with its own lambdas); kind 17 (cached loads): its CachedLoader stands nowhere.
      15 -> {
        val api = first as QuestionnaireApi
        val result = second as QuestionnaireResult
        val answers = it as ArrayList<*>
        api.submit(QuestionnaireAPIParams(result.questionnaireId, result.userId, result.sessionId, answers))
      }

      16 -> {
        val store: Store = first as AppStore
        val result = second as QuestionnaireResult
        val response = it as QuestionnaireAPIResponse
        (store.state as AppState).session.questionnaireResults.add(result)
        response
      }

      else -> {
        val state = first as AppState
        val loader = second as CachedLoader
        // The timestamp is written on every call, whether or not a fetch follows.
        Helpers.saveTimestamp(state.preferences, loader.cacheKey(), Date().time)
        if (loader.needsFetch(it)) {
          // The cache entry is written before the fetch starts, so it is stored even if the fetch
          // later fails.
          Helpers.saveEntry(state.preferences, loader.cacheKey(), loader.cacheEntry(it))
          loader.fetch(it)
        } else {
          Objects.requireNonNull(it, "item is null")
          JustStream(it)
        }
      }
*/
      else -> throw IllegalStateException("CallbackAdapter kind $kind maps nothing")
    }
  }

  override fun accept(it: Any) {
    // Kinds 2, 3, 13, 19–21 and 23–27 only report an error. 4, 6, 11, 12, 14, 22 and 25 consume a
    // result. Everything else is treated as kind 28.
    when (kind) {
/* Left out for now (see README): kinds 2 to 4 and 6: nothing constructs them (the party screens and the pass sheet report their own results; kind 2's PartyOverviewFragment stands nowhere).
      2 -> {
        val fragment = second as PartyOverviewFragment
        val context = first as Context
        val error = it as Throwable
        val title = Helpers.localizedString(fragment, "party_detail_title")
        fragment.showError(context, title, error)
      }

      3 -> {
        val fragment = second as PartyDetailFragment
        val context = first as Context
        val error = it as Throwable
        val title = Helpers.localizedString(fragment, "party_detail_title")
        fragment.showError(context, title, error)
      }

      4 -> {
        val fragment = first as PartyInvitationFragment
        val method = second as PartyInvitationMethod
        val resource = it as APIResource<*, *, *, *, *>
        val invitation: PartyInvitation? = PartyInvitation.from(resource)
        // The dialog is dismissed even when the response cannot be parsed into an invitation.
        fragment.progressDialog?.dismiss()
        if (invitation != null) {
          try {
            // The action depends on enum ordinals 0–2, so reordering `PartyInvitationMethod`
            // changes which action runs. Ordinals above 2 do nothing.
            when (method.ordinal) {
              0 -> fragment.shareInvitation(invitation)
              1 -> fragment.copyInvitationLink(invitation)
              2 -> fragment.sendInvitationMessage(invitation)
            }
          } catch (e: PartyInvitationMethodNotSupportedException) {
            val context = fragment.context
            if (context != null) {
              val title = fragment.titleText() ?: ""
              fragment.showError(
                context,
                title,
                Exception(
                  Strings.localized(
                    context,
                    "party_invitation_method_${method.name.lowercase(Locale.ROOT)}_not_supported"
                  )
                )
              )
            }
          }
        }
      }

      6 -> {
        val fragment = first as PassDetailFragment
        val pass = second as Pass
        val resource = it as APIResource<*, *, *, *, *>
        fragment.progressDialog?.dismiss()
        val updated: Pass? = Pass.fromResource(resource)
        if (updated != null) {
          fragment.passBundle?.update(updated)
          // The action carries the `pass` passed to the constructor, not `updated`.
          Helpers.findStore(fragment)?.dispatch(AppAction.PassChanged(pass))
          fragment.reloadViews()
        }
      }

*/
      11 -> {
        val state = first as AppState
        val emit = second as (Any) -> Unit
        val token = it as AppleMusicToken
        // `expiresIn` is in seconds and `expiresAt` in epoch milliseconds. For example,
        // `expiresIn` = 3600 gives now + 3,600,000 ms.
        token.expiresAt = Date().time + token.expiresIn * 1000
        state.stores.userStore.appleMusicToken = token
        // The token is stored in the user store before the event is emitted, so handlers already see
        // it in state.
        emit(ViewEvent.ReceivedAppMusicToken(token))
      }

      12 -> {
        val dispatch = first as (Any) -> Unit
        val userListId = second as Timetable2
        val error = it as Throwable
        dispatch(UserListAction.LoadFailed(userListId, error))
      }

/* Left out for now (see README): kind 13: its ListDetailFragment stands nowhere.
      13 -> {
        val fragment = second as ListDetailFragment
        val context = first as Context
        val error = it as Throwable
        fragment.showError(context, null, error)
      }
*/

      14 -> {
        val questionnaireResult = second as QuestionnaireState
        val context = first as Context
        val results = it as Pair<*, *>
        val answers = results.first as List<*>
        for (entry in results.second as List<Pair<*, *>>) {
          val answer = entry.first as APIResourceData<*, *>
          // Answers without an image are skipped. The rest are each uploaded in a separate
          // completion that is not awaited.
          val image = (entry.second as OptionalValue<*>).value ?: continue
          val bitmap = image as Bitmap
          val attributes = answer.attributes as QuestionnaireAnswerAttributes
          val relationships = answer.relationships as QuestionnaireAnswerRelationships?
          val imageAnswer = ImageAnswer(attributes.questionnaireId, attributes.category, relationships?.ticketId())
          val upload = ImageUploadSource(questionnaireResult, context, bitmap, imageAnswer, answer)
          Hooks.onAssembly(CreateCompletion(upload)).subscribe(UploadDoneAction.NEWS_ERROR_LOGGER, ErrorConsumer)
        }
        // The answers are copied before being handed to the state.
        questionnaireResult.saveResults(ArrayList(answers as List<QuestionnaireResult>))
        // This dispatch runs right after the uploads are started, not after they finish.
        QuestionnaireSubmitter.stateHolder?.dispatch(AppAction.QuestionnaireSubmitted)
        Logger.log("Submitted questionnaire")
      }


      19 -> {
        val fragment = second as TicketListFragment
        val context = first as Context
        val error = it as Throwable
        fragment.showError(context, null, error)
      }

/* Left out for now (see README): kind 20: nothing constructs it (the ticket detail logs its errors through MultiResultHandler)
      20 -> {
        val fragment = second as TicketDetailFragment
        val context = first as Context
        val error = it as Throwable
        fragment.showError(context, null, error)
      }
*/

      21 -> {
        val fragment = second as TicketEntryFragment
        val context = first as Context
        val error = it as Throwable
        fragment.showError(context, null, error)
      }

/* Left out for now (see README): kinds 22 and 23: nothing constructs them (the transfer sheet reports its own errors); kind 24: its OrderFragment stands nowhere

      22 -> {
        val fragment = first as TicketTransferFragment
        val method = second as TicketTransferMethod
        val resource = it as APIResource<*, *, *, *, *>
        val transfer: TicketTransfer? = TicketTransfer.from(resource)
        // As with invitations, the dialog closes even when no transfer is parsed.
        fragment.progressDialog?.dismiss()
        if (transfer != null) {
          try {
            // Bound to `TicketTransferMethod` ordinals 0–2, so changing the enum order changes the
            // action.
            when (method.ordinal) {
              0 -> fragment.shareTransfer(transfer)
              1 -> fragment.copyTransferLink(transfer)
              2 -> fragment.sendTransferMessage(transfer)
            }
          } catch (e: TicketTransferMethodNotSupportedException) {
            val context = fragment.context
            if (context != null) {
              val title = fragment.titleText() ?: ""
              fragment.showError(
                context,
                title,
                Exception(
                  Strings.localized(
                    context,
                    "ticket_transfer_method_${method.name.lowercase(Locale.ROOT)}_not_supported"
                  )
                )
              )
            }
          }
        }
      }

      23 -> {
        val fragment = second as TicketTransferFragment
        val context = first as Context
        val error = it as Throwable
        val title = context.getString(R.string.ticket_transfer_title)
        fragment.showError(context, title, error)
      }

      24 -> {
        val fragment = second as OrderFragment
        val context = first as Context
        val error = it as Throwable
        fragment.progressDialog?.dismiss()
        fragment.showError(context, null, error)
      }

*/
      25 -> {
        val fragment = first as PublicUserFragment
        val user = second as PublicUser
        val resource = it as APIResource<*, *, *>
        val artists = (resource.data as Iterable<*>).map { data ->
          Artist(data as ArtistData)
        }
        // The artist list is replaced as a whole, which is why the adapter is told that everything
        // changed.
        fragment.artists = ArrayList(artists)
        fragment.buildItems(user)
        fragment.recyclerView.adapter?.notifyDataSetChanged()
        // The refresh indicator is stopped only here, on success.
        fragment.swipeRefreshLayout.isRefreshing = false
      }

/* Left out for now (see README): kind 26: nothing constructs it (the settings' sign-out error goes through CallbackDispatcher kind 24).

      26 -> {
        val fragment = second as SettingsFragment
        val context = first as Context
        val error = it as Throwable
        fragment.showError(context, null, error)
      }
*/

      27 -> {
        val fragment = second as VerificationConfirmFragment
        val context = first as Context
        val error = it as Throwable
        fragment.showError(context, null, error)
      }

      else -> {
        // Kind 28. The confirm screen is pushed only when the parent fragment is a
        // `FragmentNavigator`, otherwise nothing navigates.
        val fragment = first as VerificationRequestFragment
        val type = second as UserVerificationType
        val resource = it as APIResource<*, *, *>
        fragment.progressDialog?.dismiss()
        val navigator = fragment.parentFragment as? FragmentNavigator
        if (navigator != null) {
          val confirmFragment: Fragment = VerificationConfirmFragment()
          val verification = UserVerification(resource.data as APIResourceData<com.solbevia.zenvator.api.UserVerificationAttributes, com.solbevia.zenvator.api.Nothing?>)
          val bundle = Bundle()
          bundle.putParcelable("verification_type", type)
          bundle.putParcelable("verification", verification)
          confirmFragment.arguments = bundle
          navigator.showChildFragment(confirmFragment, "user_verifiation_confirm")
        }
      }
    }
  }

  override fun subscribe(subscriber: StreamEmitter<Any>) {
    // Kinds 0, 1 and 18 are explicit. Every other kind is treated as kind 29's uri and key.
    when (kind) {
      0 -> {
        val context = first as Context
        val image = second as Image
        // The image load is posted to the main looper and emits through `subscriber` from there.
        Handler(context.mainLooper).post(ImageLoadRunnable(image, subscriber))
      }

      1 -> {
        val context = first as Context
        val tenant = second as Tenant
        // Emits exactly one database for the tenant, then completes.
        val database = AppDatabase.build(context, tenant.preferencesName)
        val emitter = subscriber
        emitter.onNext(database)
        emitter.onComplete()
      }

/* Left out for now (see README): kind 18 (timetable transaction): nothing constructs it.
      18 -> {
        val state = first as AppState
        val timetable = second as Timetable
        val database = state.database
        // A missing database is reported as an error instead of throwing.
        if (database == null) {
          val exception = Exception("Database isn't initialized")
          subscriber.onError(exception)
        } else {
          // Database work must stay off the main thread, and this throws if called there.
          database.assertNotMainThread()
          database.beginTransaction()
          // Clearing and saving share one transaction. If saving throws, the clear is rolled back
          // and the previous timetable stays.
          try {
            database.clearTimetable()
            database.saveTimetable(timetable)
            database.setTransactionSuccessful()
          } finally {
            // Ends the transaction on every path. Without `setTransactionSuccessful` the changes
            // are rolled back.
            database.endTransaction()
          }
          val emitter = subscriber
          // `true` is emitted only after the transaction has ended successfully.
          emitter.onNext(true)
          emitter.onComplete()
        }
      }

*/
      else -> {
        val uri = first as Uri
        val key = second as String
        Picasso.get().load(uri).into(BitmapLoadTarget(subscriber as StreamEmitter<Bitmap>, key))
      }
    }
  }

/* Left out for now (see README): kind 10 (delayed emit): its tasks.EmitTask stands nowhere.
  override fun run() {
    // Kind 10. The emit is posted to the main thread with a 100 ms delay.
    val context = first as Context
    val emit = second as Function1<*, *>
    Handler(context.mainLooper).postDelayed(EmitTask(emit), 100L)
  }
*/

  constructor(context: Context, image: Image) : this(0, context, image)

  constructor(context: Context, tenant: Tenant) : this(1, context, tenant)

/* Left out for now with kind 10: constructor(context: Context, emit: Function1<*, *>) : this(10, context, emit) */

  constructor(uri: Uri, key: String) : this(29, uri, key)

  constructor(holder: PlaylistMaker, parameters: PlaylistParameters) : this(7, holder, parameters)

/* Left out for now with kind 13: constructor(fragment: ListDetailFragment, context: Context) : this(13, context, fragment) */

  constructor(playlist: SpotifyPlaylist, ids: ArrayList<*>) : this(8, playlist, ids)

  constructor(fragment: TicketListFragment, context: Context) : this(19, context, fragment)

/* Left out for now with kind 20: constructor(fragment: TicketDetailFragment, context: Context) : this(20, context, fragment) */

  constructor(fragment: TicketEntryFragment, context: Context) : this(21, context, fragment)

/* Left out for now with kind 23: constructor(fragment: TicketTransferFragment, context: Context) : this(23, context, fragment) */

/* Left out for now with kind 22: constructor(fragment: TicketTransferFragment, method: TicketTransferMethod) : this(22, fragment, method) */

/* Left out for now with kind 2: constructor(fragment: PartyOverviewFragment, context: Context) : this(2, context, fragment) */

  constructor(dispatch: Function1<*, *>, userListId: Timetable2) : this(12, dispatch, userListId)

/* Left out for now with kind 16: constructor(store: AppStore, result: QuestionnaireResult) : this(16, store, result) */

/* Left out for now with kind 24: constructor(fragment: OrderFragment, context: Context) : this(24, context, fragment) */

  constructor(fragment: PublicUserFragment, user: PublicUser) : this(25, fragment, user)

/* Left out for now with kind 15: constructor(api: QuestionnaireApi, result: QuestionnaireResult) : this(15, api, result) */

  constructor(zenvatorApi: FespliApi, ticket: Ticket) : this(5, zenvatorApi, ticket)

/* Left out for now with kind 26: constructor(fragment: SettingsFragment, context: Context) : this(26, context, fragment) */

/* Left out for now with kind 3: constructor(fragment: PartyDetailFragment, context: Context) : this(3, context, fragment) */

/* Left out for now with kind 4: constructor(fragment: PartyInvitationFragment, method: PartyInvitationMethod) : this(4, fragment, method) */

/* Left out for now with kind 6: constructor(fragment: PassDetailFragment, pass: Pass) : this(6, fragment, pass) */

  constructor(fragment: VerificationConfirmFragment, context: Context) : this(27, context, fragment)

  constructor(fragment: VerificationRequestFragment, type: UserVerificationType) : this(28, fragment, type)

  constructor(fragment: AddressLookupFragment, code: String) : this(9, fragment, code)

  constructor(questionnaireResult: QuestionnaireState, context: Context) : this(14, context, questionnaireResult)

/* Left out for now with kind 17: constructor(state: AppState, loader: CachedLoader) : this(17, state, loader) */

/* Left out for now with kind 18: constructor(state: AppState, timetable: Timetable) : this(18, state, timetable) */

  constructor(state: AppState, emit: Function1<*, *>) : this(11, state, emit)
}
