/*
 * Shows the store's notifications newest first in a swipe-to-refresh list. items is the single
 * list shared with NotificationAdapter; showNotifications refills it, tells the adapter, and
 * dispatches MarkNotificationsChecked. That happens once from the current state when the view is
 * created, and again on each Hide event from the store subscription. A pull starts a fetch whose
 * result reaches the screen only through the store. The subscription and the refresh belong to the
 * view's lifetime and are released in onDestroyView.
 */
package app.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.NotificationUrlOpenEvent
import app.context.util.ToolbarContent
import app.context.util.colorByName
import app.context.util.logEvent
import app.databinding.SwipeRefreshListBinding
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.redux.Subscription
import app.rx.applySchedulers
import app.store2.Action
import app.store2.AppState
import app.store2.ViewEvent
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Notification
import com.solbevia.zenvator.service.NotificationsUpdater
import io.reactivex.disposables.Disposable

/**
 * The notifications that NotificationsUpdater keeps in the store (everyone's, and the signed-up
 * user's own). Showing them marks them checked, which empties the home toolbars' badge; pulling
 * asks the server again, and a tap opens the notification's link.
 */
class NotificationsFragment : Fragment(), ToolbarContent, SwipeRefreshLayout.OnRefreshListener,
    NotificationAdapter.Listener {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private val items = ArrayList<Notification>()
    private var subscription: Subscription? = null
    private var refresh: Disposable? = null

    /**
     * A tenant with no such string gets an empty title.
     */
    override val title2: String get() = getStringValue("notifications_title") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SwipeRefreshListBinding>(inflater, R.layout.fragment_notification_list, container, false)
        binding.setColors(getNavigator()?.state?.colors)
        val view = binding.root
        swipeRefreshLayout = view.findViewById(R.id.notification_list_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.notification_list_recycler_view)
        // With no colorPrimary the value falls back to 0, a fully transparent colour. Passing the
        // same colour three times keeps the spinner in one colour.
        val primaryColor = view.context.colorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = NotificationAdapter(items, this)
        swipeRefreshLayout.setOnRefreshListener(this)
        // Dropping any earlier subscription keeps render from being registered twice.
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe(::render)
        // This shows what the store already holds, without waiting for the next event.
        getNavigator()?.state?.let(::showNotifications)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are released here because render and doFinally touch views that belong to this view
        // only.
        subscription?.unsubscribe()
        subscription = null
        refresh?.dispose()
        refresh = null
    }

    /**
     * Every other event is ignored.
     */
    private fun render(event: ViewEvent, state: AppState) {
        // Hide follows LoadNotificationsAction: new notifications shown here are checked too.
        if (event is ViewEvent.Hide) showNotifications(state)
    }

    private fun showNotifications(state: AppState) {
        // The list is refilled in place because the adapter holds this same instance. Sorting by
        // descending publishedAt puts a 10:00 notification above a 09:00 one.
        items.clear()
        items.addAll(state.notifications.sortedByDescending { it.publishedAt })
        recyclerView.adapter?.notifyDataSetChanged()
        // Marking happens on every display, so a refresh that brings new ones marks them too.
        getNavigator()?.dispatch(Action.MarkNotificationsChecked)
    }

    override fun onRefresh() {
        // Disposing the previous fetch cancels it, and its doFinally still stops the spinner. The
        // empty error handler keeps a failed fetch from going on as an unhandled error.
        refresh?.dispose()
        // The updater loads a changed list into the store (Hide); the spinner stops either way.
        refresh = NotificationsUpdater.fetchObservable().applySchedulers()
            .doFinally { swipeRefreshLayout.isRefreshing = false }
            .subscribe({}, {})
    }

    override fun onNotificationClick(notification: Notification) {
        // A notification without a url does nothing when tapped.
        val url = notification.url ?: return
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLink.DeepLinkOpener.SYSTEM)))
        // The event is logged only while the fragment still has a context.
        context?.logEvent(NotificationUrlOpenEvent(notification))
    }
}
