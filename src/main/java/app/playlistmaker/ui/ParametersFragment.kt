/*
 * Shows the playlist-maker options as a list, keeps the user's picks in one shared parameters
 * object, and then builds a playlist through Spotify or Apple Music. onViewCreated subscribes to
 * the store and restores or creates the parameters. It first shows the list without date or stage
 * choices, then fills those choices in from the database. Taps change the parameters and redraw
 * only the tapped row. onNext and onClose write a summary, show a progress dialog and ask for a
 * token. The token event that reaches render then starts the playlist build, and its result or
 * error closes the dialog.
 */
package app.playlistmaker.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.playlistmaker.ui.PlaylistMaker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import applemusic.AppleMusicClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galtatro.R
import com.solbevia.zenvator.model.PlaylistMakerCanceled
import com.solbevia.zenvator.model.PlaylistTarget
import com.solbevia.zenvator.model.SortOrder
import com.solbevia.zenvator.model.TracksPerArtist
import app.helpers.navigator
import app.helpers.openUri
import app.helpers.replaceFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.withLatestFrom
import app.lineup.DateSelection
import app.lineup.DateOption as FestivalDateFilter
import app.lineup.Choice as ParameterChoice
import app.lineup.PlaylistMakerParameters
import app.lineup.PlaylistSource as PlaylistMakerResult
import app.lineup.StageOption as StageFilter
import app.lineup.StageFilter as StageSelection
import app.context.util.MainActivity
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import app.rx.disposeSafely
import app.rx.applyDatabaseSchedulers
import app.rx.applyIoSchedulers
import spotify.SpotifyClient
import app.redux.Subscription
import app.zenvator.work.Clock

/**
 * Serves as the list's choice listener and as the link and image callback for the HTML text shown
 * in the rows.
 */
class ParametersFragment : Fragment(), HtmlTextLoader.HtmlImageGetter.ImageCallback, LinkClickMovementMethod.OnLinkClickListener, ParameterListener {

    companion object

    /**
     * Unsubscribed in onDestroyView and before each new subscription, so only one store listener
     * is active per view.
     */
    private var storeSubscription: Subscription? = null
    /**
     * Recreated on every onViewCreated and set to null in onDestroyView, so any add call made
     * after the view is gone does nothing.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Shared with each ParameterAdapter; cancelDownloads stops its pending loads when the view is
     * destroyed.
     */
    private var adapter: HtmlTextLoader? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds at most one dialog; showProgress dismisses the previous one before showing a new one.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * The same list instance is handed to every ParameterAdapter, so showItems must refill it in
     * place.
     */
    private val items = ArrayList<PlaylistParameter>()

    /**
     * Assigned in onViewCreated; reading it through getParams before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var params: PlaylistMakerParameters
    fun getParams(): PlaylistMakerParameters {
        return params
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_playlist_maker_parameters, container, false)
                .apply {
                    // Kept here because onViewCreated and showItems set the layout manager and
                    // adapter on it.
                    recyclerView = findViewById(R.id.playlist_maker_parameters_recycler_view)
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        storeSubscription?.unsubscribe()
        storeSubscription = null

        disposables?.disposeSafely()
        disposables = null

        adapter?.cancelDownloads()
        adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same "PARAMETERS" key that onViewCreated reads back, so the user's picks
        // survive recreation.
        outState.putParcelable("PARAMETERS", getParams())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops work left over from an earlier view of this fragment before new subscriptions
        // start.
        disposables?.disposeSafely()
        val compositeDisposable = CompositeDisposable()
        disposables = compositeDisposable

        storeSubscription?.unsubscribe()
        storeSubscription = navigator?.subscribe(::render)

        // Without a context the method stops here, before the adapter and parameters are set up.
        val context = context ?: return
        adapter = HtmlTextLoader(context, this)

        val linearLayoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = ParameterAdapter(items, adapter!!, this, this)

        // Restored parameters take precedence; defaults are used only on a fresh start.
        params = savedInstanceState?.getParcelable<PlaylistMakerParameters>("PARAMETERS")
                ?: PlaylistMakerParameters.createDefault(context)

        // Without a database the list keeps whatever items it already holds and the loading below
        // is skipped.
        val db = navigator?.state?.database ?: return
        // initial display while loading from database
        showItems(ArrayList(), ArrayList())
        // withLatestFrom pairs each date emission with the most recent stage list. A date emission
        // that arrives before any stage list is dropped. Errors are only printed, which leaves the
        // initial list on screen.
        compositeDisposable.add(
                getParams().festivalDateChoices(db)
                        .withLatestFrom(getParams().stageChoices(db))
                        .applyDatabaseSchedulers()
                        .subscribe({ (dates, stages) -> showItems(dates, stages) }, { it.printStackTrace() })
        )
    }

    private fun render(event: AppEvent, state: AppState) {
        // A received token continues the flow that onNext or onClose began: Apple Music leads to
        // loadResults and Spotify to loadData. A failure to get a token shows the error instead.
        when (event) {
            is AppEvent.ReceivedAppMusicToken -> loadResults()
            is AppEvent.FailedToRetrieveAppleMusicToken -> showError(event.throwable)
            is AppEvent.ReceivedSpotifyToken -> loadData()
            is AppEvent.FailedToRetrieveSpotifyToken -> showError(event.throwable)
            else -> Unit
        }
    }

    override fun onImageLoaded() {
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Links in the description text open through the openUri helper instead of the TextView's
        // default handling.
        openUri(uri)
    }

    /**
     * Builds the playlist with the Spotify client. If the context, client, api or database is
     * missing, the call returns without a result or an error.
     */
    private fun loadData() {
        val context = context ?: return
        val spotifyClient = SpotifyClient.instance ?: return

        val api = navigator?.state?.api ?: return
        val db = navigator?.state?.database ?: return
        disposables?.add(PlaylistMaker(spotifyClient, api, db).makePlaylist(getParams(), context)
                .applyIoSchedulers()
                .subscribe({ openResult(it) }, { showError(it) }))
    }

    private fun showItems(
        festivalDates: ArrayList<ParameterChoice>,
        stages: ArrayList<ParameterChoice>
    ) {
        // Row order is fixed: description, target, dates, stages, tracks per artist, order, then
        // services. onChoiceClick finds rows by equality with indexOf.
        val choices1: ArrayList<ParameterChoice> = PlaylistTarget.values().toCollection(ArrayList())
        val choices2 = festivalDates
        val choices3 = stages
        val choices4: ArrayList<ParameterChoice> = TracksPerArtist.values().toCollection(ArrayList())
        val choices5: ArrayList<ParameterChoice> = SortOrder.values().toCollection(ArrayList())
        items.clear()
        items.apply {
            add(PlaylistParameter.Description)
            add(PlaylistParameter.Choices(PlaylistParameter.ChoiceType.TARGET, choices1))
            add(PlaylistParameter.Choices(PlaylistParameter.ChoiceType.FESTIVAL_DATE, choices2))
            add(PlaylistParameter.Choices(PlaylistParameter.ChoiceType.STAGE, choices3))
            add(PlaylistParameter.Choices(PlaylistParameter.ChoiceType.TRACK_NUMBER_PER_ARTIST, choices4))
            add(PlaylistParameter.Choices(PlaylistParameter.ChoiceType.ORDER, choices5))
            add(PlaylistParameter.Services)
        }
        // A new adapter is attached on each call; if the HTML loader is gone after onDestroyView,
        // the method returns before that.
        recyclerView.adapter = ParameterAdapter(items, adapter ?: return, this, this)
    }

    override fun isChosen(item: PlaylistParameter, choice: ParameterChoice): Boolean {
        // The row is ignored; whether a choice is shown as picked depends only on the parameters.
        return getParams().matches(choice)
    }

    override fun onChoiceClick(item: PlaylistParameter, choice: ParameterChoice) {
        // Target, tracks per artist and order are single picks that replace the value. Dates and
        // stages are toggled in a multi-select list.
        val params = getParams()
        when (choice) {
            is PlaylistTarget -> {
                params.target = choice
            }
            is FestivalDateFilter -> {
                val festivalDateSelection: DateSelection = params.date
                when (val dateFilter: FestivalDateFilter = choice) {
                    is FestivalDateFilter.AnyDate -> {
                        // Picking "any date" drops every individual date selection.
                        params.date = DateSelection.AllDates
                    }
                    is FestivalDateFilter.Date -> {
                        when (festivalDateSelection) {
                            is DateSelection.AllDates -> {
                                // The first specific date starts a one-item list. For example,
                                // AllDates plus a tap on 3 gives Dates([3]), a tap on 5 gives
                                // Dates([3,5]), and another tap on 3 gives Dates([5]). Removing
                                // the last id leaves Dates([]), not AllDates.
                                params.date = DateSelection.Dates(arrayListOf(dateFilter.dateId))
                            }
                            is DateSelection.Dates -> {
                                val nuList = festivalDateSelection.ids
                                if (nuList.contains(dateFilter.dateId)) {
                                    // Removal builds a new filtered list; the add branch below
                                    // instead changes the existing ids list in place before
                                    // wrapping it.
                                    params.date = DateSelection.Dates(
                                            nuList.filter { it != dateFilter.dateId }
                                                    .toCollection(ArrayList())
                                    )
                                } else {
                                    nuList.add(dateFilter.dateId)
                                    params.date = DateSelection.Dates(nuList)
                                }
                            }
                        }
                    }
                }
            }
            is StageFilter -> {
                // Stages follow the same toggle rules as dates: "any stage" resets the selection,
                // and a specific stage is added or removed.
                val stageSelection: StageSelection = params.stage
                when (val stage: StageFilter = choice) {
                    is StageFilter.AnyStage -> {
                        params.stage = StageSelection.AllStages
                    }
                    is StageFilter.SelectedStage -> {
                        when (stageSelection) {
                            is StageSelection.AllStages -> {
                                params.stage = StageSelection.SelectedStages(arrayListOf(stage.stageId))
                            }
                            is StageSelection.SelectedStages -> {
                                val nuList = stageSelection.ids
                                if (nuList.contains(stage.stageId)) {
                                    params.stage = StageSelection.SelectedStages(nuList.filter { it != stage.stageId }.toCollection(ArrayList()))
                                } else {
                                    nuList.add(stage.stageId)
                                    params.stage = StageSelection.SelectedStages(nuList)
                                }
                            }
                        }
                    }
                }
            }
            is TracksPerArtist -> {
                params.numberOfTracksPerArtist = choice
            }
            is SortOrder -> {
                params.order = choice
            }
        }
        // Only the tapped row is redrawn, with the choice passed as the payload; a row that is no
        // longer in items (index -1) is skipped.
        items.indexOf(item).let {
            if (it >= 0) {
                recyclerView.adapter?.notifyItemChanged(it, choice)
            }
        }
    }

    /**
     * Looks up the first choice row of the given type, keeps the choices that the parameters
     * match, and joins their labels with spaces. Two matched stages labelled A and B give "A B".
     * It returns an empty string if there is no context or no such row.
     */
    private fun joinSelectedNames(type: PlaylistParameter.ChoiceType): String {
        val context = this.context ?: return ""
        return items.firstOrNull { it is PlaylistParameter.Choices && it.type == type }
                ?.let { item ->
                    (item as PlaylistParameter.Choices).choices
                }?.filter {
                    getParams().matches(it)
                }?.map {
                    it.label(context)
                }?.joinToString(" ") ?: ""
    }

    /**
     * Spotify path: fetches an authorization through the api and passes it to
     * MainActivity.requestSpotifyToken. The resulting token event reaches render, which then calls
     * loadData.
     */
    override fun onClose() {
        updateSummary()
        showProgress()
        val api = navigator?.state?.api ?: return
        disposables?.add(api.spotifyTokenApi.authorizeSpotifyToken().applyIoSchedulers()
                .subscribe({ (activity as? MainActivity)?.requestSpotifyToken(it) }, { showError(it) }))
    }

    /**
     * Apple Music path: a stored token is reused only if it has a user token and has not expired.
     * Otherwise MainActivity is asked for a new token, and its event later calls loadResults
     * through render.
     */
    override fun onNext() {
        updateSummary()
        showProgress()

        val token = navigator?.state?.stores?.userStore?.appleMusicToken
        val expiresAt = token?.expiresAt
        if (
                token?.userToken != null &&
                expiresAt != null && Clock.now() < expiresAt
        ) {
            loadResults()
        } else {
            (activity as? MainActivity)?.requestAppleMusicToken()
        }
    }

    private fun loadResults() {
        val context = getContext() ?: return
        val appleMusicClient = AppleMusicClient.instance ?: return
        val api = navigator?.state?.api ?: return
        val db = navigator?.state?.database ?: return
        // Reads the params field directly, which is the same object getParams returns.
        disposables?.add(PlaylistMaker(appleMusicClient, api, db).makePlaylist(params, context)
                .applyIoSchedulers()
                .subscribe({ openResult(it) }, { showError(it) }))
    }

    private fun showError(throwable: Throwable) {
        val context = getContext() ?: return
        // The progress dialog is dismissed first so it never stays behind an error. A cancellation
        // only closes it, with no alert shown.
        progressDialog?.dismiss()
        if (throwable is PlaylistMakerCanceled) {
            return
        }
        MaterialAlertDialogBuilder(context).run {
            setTitle(R.string.playlist_maker_failed)
            setMessage(throwable.localizedMessage)
            setPositiveButton("Ok", null)
            create()
        }.show()
    }

    private fun showProgress() {
        val context = getContext() ?: return
        progressDialog?.dismiss()
        // The dialog cannot be cancelled by the user; it closes through openResult, showError or a
        // later showProgress.
        MaterialAlertDialogBuilder(context).run {
            setTitle(R.string.playlist_maker_progress)
            setMessage("")
            setCancelable(false)
            create()
        }.apply {
            progressDialog = this
            show()
        }
    }

    /**
     * Opens the result only when the parent is a PlaylistMakerDialog, passing the parameters and
     * the result under the "PARAMETERS" and "RESULT" keys.
     */
    private fun openResult(result: PlaylistMakerResult) {
        progressDialog?.dismiss()
        (parentFragment as? PlaylistMakerDialog)?.let { dialog ->
            val params = getParams()
            val playlistResultFragment = PlaylistMakerResultFragment()
            playlistResultFragment.arguments = Bundle().apply {
                putParcelable("PARAMETERS", params)
                putParcelable("RESULT", result)
            }
            dialog.replaceFragment(
                    R.id.playlist_maker_child_container,
                    playlistResultFragment,
                    true
            )
        }
    }

    /**
     * Writes five "label: chosen names" lines, each ending in a newline, into the parameters'
     * description. onNext and onClose call this before the build starts, so the parameters carry
     * the summary.
     */
    private fun updateSummary() {
        val context = getContext() ?: return
        val targetFmt = context.getString(R.string.playlist_maker_target)
        val festivalDateFmt = context.getString(R.string.playlist_maker_festival_date)
        val daysFmt = context.getString(R.string.playlist_maker_stage)
        val tppFmt = context.getString(R.string.playlist_maker_track_number_per_artist)
        val orderFmt = context.getString(R.string.playlist_maker_order)
        getParams().description = "$targetFmt: ${
            joinSelectedNames(PlaylistParameter.ChoiceType.TARGET)
        }\n$festivalDateFmt: ${
            joinSelectedNames(PlaylistParameter.ChoiceType.FESTIVAL_DATE)
        }\n$daysFmt: ${
            joinSelectedNames(PlaylistParameter.ChoiceType.STAGE)
        }\n$tppFmt: ${
            joinSelectedNames(PlaylistParameter.ChoiceType.TRACK_NUMBER_PER_ARTIST)
        }\n$orderFmt: ${
            joinSelectedNames(PlaylistParameter.ChoiceType.ORDER)
        }\n"
    }
}
