/*
 * Shows the detail screen for one merch item. On attach the item is looked up in the store state
 * by its "merch_item_id" argument. After the views exist, a partial detail built from that item is
 * bound at once, and reload() then requests the full detail twice, from cache and normally,
 * handing each result to CallbackDispatcher. bindDetail fills all the views: tags, texts, HTML
 * supporting text, action button, footer image, and the image carousel with its page dots. The
 * store subscription, the fetch disposables and the HTML loader are created in onViewCreated and
 * reload and released in onDestroyView, and taps turn into OpenUrlAction dispatches or an
 * orderables dialog.
 */
package app.carousel

import android.content.Context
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.api.CacheMode
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.ImageType
import com.solbevia.zenvator.model.MerchItem
import com.solbevia.zenvator.model.MerchItemDetail
import com.solbevia.zenvator.service.CartUpdater
import com.solbevia.zenvator.view.PageControl
import com.solbevia.zenvator.view.TagView
import app.databinding.DetailBinding
import app.analytics.MerchUrlOpenEvent
import app.analytics.MerchViewEvent
import app.analytics.ViewVisibility
import app.analytics.setImageOrNull
import app.analytics.tintMenuItem
import app.redux.Subscription
import app.logging.Logger
import androidx.appcompat.app.ActionBar as DialogBuilder
import app.event.EventBus
import app.action.ActionRunnable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import app.helpers.getZenvatorApplication
import app.helpers.getNavigator as getStore
import app.helpers.getStringValue
import app.context.util.BackHandlingFragment
import app.context.util.MainActivity
import app.context.util.ToolbarContent
import app.context.util.dpToPx
import app.context.util.colorByName
import app.context.util.logEvent as logFirebaseEvent
import app.context.util.setTextOrHide
import app.store2.ViewEvent as AppEvent
import app.api.ApiService
import cart.CartFragment
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.PageControlScrollListener
import app.ui.zenvator.SlideUpDialogFragment
import app.ui.zenvator.SlideUpDialogListener
import app.callback.CallbackDispatcher
import app.rx.applySchedulers
import app.toolbar.setToolbarTitle
import app.store2.Action.OpenUrlAction
import app.store2.AppState

class MerchDetailFragment : Fragment(), ToolbarContent, BackHandlingFragment, View.OnClickListener, HtmlTextHost,
    ImageListener, Dismissible, SwipeRefreshLayout.OnRefreshListener, SlideUpDialogListener {

    companion object {
    }

    /**
     * Set only in onAttach, and only when a matching item exists; while it is null, onViewCreated
     * binds nothing and reload() does nothing.
     */
    private var merchItem: MerchItem? = null
    /**
     * The detail last passed to bindDetail, read again by onImageLoaded and onClick.
     */
    private var merchItemDetail: MerchItemDetail? = null
    /**
     * Store subscription opened in onViewCreated and closed in onDestroyView.
     */
    private var subscription: Subscription? = null

    /**
     * Holds the two detail requests started by reload(); each reload replaces it.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Created in onViewCreated with this fragment as host, and returned by getHtmlLoader; its
     * downloads are cancelled and it is cleared in onDestroyView.
     */
    private var presenter: HtmlTextLoader? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var imageRecyclerView: RecyclerView
    private lateinit var tagsContainer: LinearLayout
    private lateinit var primaryTitleTextView: TextView
    private lateinit var secondaryTextView: TextView
    private lateinit var tertiaryTextView: TextView
    private lateinit var quaternaryTextView: TextView
    private lateinit var supportingTextView: TextView
    private lateinit var divider: View
    private lateinit var actionButtonContainer: FrameLayout
    private lateinit var actionButton: MaterialButton
    private lateinit var footerImageView: ImageView
    private lateinit var pageContol: PageControl
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Falls back from the item's primary title to the "merch_detail_title" string, then to an
     * empty string, so the toolbar never gets null.
     */
    override val title2: String get() {
        return merchItem?.primaryTitle
            ?: getStringValue("merch_detail_title") ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing arguments bundle gives -1, while a bundle without the key gives getInt's
        // default of 0; either id simply fails to match an item.
        val merchItemId = arguments?.getInt("merch_item_id") ?: -1
        val findItem: (MerchItem) -> Boolean = { m -> m.id == merchItemId }
        // Returns early when the store, its state or a matching item is missing, so no view event
        // is logged and merchItem stays null.
        val merchItem =
            (getStore()?.state as AppState?)?.merches?.find(findItem)
                ?: return

        this.merchItem = merchItem

        context.logFirebaseEvent(MerchViewEvent(item = merchItem))
    }

    /**
     * Only inflates the layout and caches view references; listeners and data binding wait for
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Lets onPrepareOptionsMenu run, where the menu items are tinted and hidden.
        setHasOptionsMenu(true)

        val binding = DataBindingUtil.inflate<DetailBinding>(
            inflater, R.layout.fragment_merch_detail, container, false
        )

        val store = getStore()
        binding.colors = (store?.state as AppState?)?.colors

        val view = binding.root
        val ctx = view.context

        // When the theme colour cannot be resolved, 0 is used for all three refresh spinner
        // colours.
        val colorPrimary = ctx.colorByName("colorPrimary") ?: 0

        swipeRefreshLayout = view.findViewById(R.id.merch_detail_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)

        imageRecyclerView = view.findViewById(R.id.merch_detail_image_recycler_view)
        pageContol = view.findViewById(R.id.merch_detail_page_control)

        tagsContainer = view.findViewById(R.id.merch_detail_tags)
        primaryTitleTextView = view.findViewById(R.id.merch_detail_primary_title)
        secondaryTextView = view.findViewById(R.id.merch_detail_secondary_text)
        tertiaryTextView = view.findViewById(R.id.merch_detail_tertiary_text)
        quaternaryTextView = view.findViewById(R.id.merch_detail_quaternary_text)
        divider = view.findViewById(R.id.merch_detail_divider)
        supportingTextView = view.findViewById(R.id.merch_detail_supporting_text)
        actionButtonContainer = view.findViewById(R.id.merch_detail_action_button_container)
        actionButton = view.findViewById(R.id.merch_detail_action_button)
        footerImageView = view.findViewById(R.id.merch_detail_footer_image)

        return view
    }

    /**
     * Releases in turn the store subscription, the fetch disposables and the HTML loader's
     * downloads, and clears each field so a later onViewCreated starts fresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        val subscription = this.subscription
        subscription?.unsubscribe()
        this.subscription = null

        val disposables = this.disposables
        if (disposables != null) {
            EventBus.dispose(disposables)
        }
        this.disposables = null

        presenter?.cancelDownloads()
        presenter = null
    }

    /**
     * Wires the views, then binds a partial detail and starts loading; everything past the
     * merchItem check is skipped if onAttach found no item.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any earlier subscription is dropped first so that only one stays open.
        val subscription = this.subscription
        subscription?.unsubscribe()
        val store = getStore()
        // The handler ignores both the event and the state.
        this.subscription = store?.subscribe { _: AppEvent, _: AppState -> }

        swipeRefreshLayout.setOnRefreshListener(this)

        actionButton.setOnClickListener(this)

        imageRecyclerView.setHasFixedSize(true)

        // A horizontal layout manager combined with PagerSnapHelper makes the image list page one
        // image at a time; it is also kept in a field because bindDetail reads its itemCount for
        // the dot count.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.layoutManager = layoutManager

        imageRecyclerView.setLayoutManager(layoutManager)
        imageRecyclerView.setFocusable(false)

        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(imageRecyclerView)

        presenter = HtmlTextLoader(view.context, this)

        val merchItem = this.merchItem ?: return

        // Show the list item's data until the full detail has been fetched.
        val detail = MerchItemDetail(
            merchItem.id,
            merchItem.primaryTitle,
            merchItem.secondaryText,
            null,
            null,
            null,
            null,
            0,
            merchItem.url,
            merchItem.thumbnail,
            null,
            emptyList(),
            emptyList(),
            merchItem.tags
        )
        bindDetail(detail)

        // Also started from pull-to-refresh through onRefresh.
        reload()
    }

    override fun onRefresh() = reload()

    /**
     * Restarts both detail requests for the current item and asks CartUpdater to fetch.
     */
    fun reload() {
        val merchItem = this.merchItem ?: return
        // Disposing the old set first cancels any request still in flight, so results from an
        // earlier reload are not delivered after a newer one starts.
        disposables?.dispose()
        disposables = CompositeDisposable()
        // The cache request is added before the normal one; each result is dispatched with its own
        // cache mode.
        disposables?.add(
            fetchMerchItemState(
                merchId = merchItem.id,
                cacheMode = CacheMode.CACHE
            )
        )
        disposables?.add(
            fetchMerchItemState(
                merchId = merchItem.id,
                cacheMode = CacheMode.NORMAL
            )
        )

        CartUpdater.fetchIfWaiting(true)
    }

    /**
     * Returns a handle for the caller to dispose; a failed request is only logged.
     */
    fun fetchMerchItemState(
        merchId: Int, cacheMode: CacheMode
    ): Disposable {
        val store = getStore()
        // With no store state or API there is nothing to cancel, so EmptyDisposable.NEVER is
        // returned.
        val apiService: ApiService = (store?.state as AppState?)?.api ?: return EmptyDisposable.NEVER
        var observable = apiService.merchApi.getMerchDetail(merchId, cacheMode.value)
        observable = observable.applySchedulers()
        return observable.subscribe(
            CallbackDispatcher(this, cacheMode), { e -> Logger.log("Merch detail not loaded: $e") }
        )
    }

    /**
     * Re-binds the last detail so the views are rebuilt; before any detail has been bound it does
     * nothing.
     */
    override fun onImageLoaded() {
        val detail = this.merchItemDetail ?: return
        bindDetail(detail)
    }

    /**
     * Overwrites every view from the given detail and stores it as merchItemDetail, so calling it
     * again with a newer detail fully replaces the old content.
     */
    fun bindDetail(detail: MerchItemDetail) {
        val ctx = requireContext()
        this.merchItemDetail = detail

        // Old tags are removed first because this method runs once per bound detail.
        tagsContainer.removeAllViews()
        val tags = detail.tags
        // A null tag list and an empty one both hide the container.
        if (tags != null) {
            for (tag in tags) {
                val view = TagView(ctx)
                val color = tag.resolveColors(ctx)
                view.bind(tag.name, color.background, color.text)

                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Each tag gets 4dp of start, top and bottom spacing, converted to pixels for the
                // current density.
                layoutParams.marginStart = ctx.dpToPx(4.0f).toInt()
                layoutParams.topMargin = ctx.dpToPx(4.0f).toInt()
                layoutParams.bottomMargin = ctx.dpToPx(4.0f).toInt()
                view.layoutParams = layoutParams

                tagsContainer.addView(view)
            }

            if (tags.isEmpty()) {
                ViewVisibility.hide(tagsContainer)
            } else {
                ViewVisibility.show(tagsContainer)
            }
        } else {
            ViewVisibility.hide(tagsContainer)
        }

        primaryTitleTextView.setTextOrHide(detail.primaryTitle)
        secondaryTextView.setTextOrHide(detail.secondaryText)
        tertiaryTextView.setTextOrHide(detail.tertiaryText)
        quaternaryTextView.setTextOrHide(detail.quaternaryText)

        // Null or empty text hides both the supporting text and its divider; otherwise the HTML is
        // handed to setHtmlText.
        val supportingText = detail.supportingText
        if (supportingText.isNullOrEmpty()) {
            ViewVisibility.hide(supportingTextView)
            ViewVisibility.hide(divider)
        } else {
            setHtmlText(supportingTextView, supportingText)
            ViewVisibility.show(divider)
        }

        // The button's label decides its visibility: a null or empty label hides the whole
        // container.
        val actionButtonText = detail.actionLabel
        actionButton.text = actionButtonText
        if (actionButtonText.isNullOrEmpty()) {
            ViewVisibility.hide(actionButtonContainer)
        } else {
            ViewVisibility.show(actionButtonContainer)
        }

        footerImageView.setImageOrNull(detail.footerImage)
        if (detail.footerImage == null) {
            ViewVisibility.hide(footerImageView)
        } else {
            ViewVisibility.show(footerImageView)
        }

        // A new adapter per bind, calling back into onImageClick.
        imageRecyclerView.adapter = ImageGridAdapter(detail.images, this)

        val pageControl = this.pageContol
        // Read after the adapter is set, so this is the new image count.
        val pageCount = layoutManager.itemCount

        // Rebuild one indicator dot per image.
        pageControl.removeAllViews()
        // The dots are cleared before rebuilding so the count matches the current images and not
        // the previous bind.
        pageControl.dots = ArrayList()

        // The counter increments before each dot and loop runs until it reaches pageCount, so 3
        // images give i = 1, 2, 3 and exactly 3 dots; 0 images skip the loop.
        if (pageCount > 0) {
            var i = 0
            do {
                i++
                val dot = ImageView(pageControl.getContext())
                dot.setImageResource(R.drawable.page_control_default)

                val dotSize = pageControl.dotSize
                val params = LinearLayout.LayoutParams(dotSize, dotSize)
                // Half the dot size on each side; a dot size of 8 gives 4 left and 4 right, so
                // neighbouring dots are one dot size apart.
                val margin = pageControl.dotSize / 2
                params.setMargins(margin, 0, margin, 0)
                dot.layoutParams = params

                pageControl.dots.add(dot)
                pageControl.addView(dot)
            } while (i < pageCount)
        }

        imageRecyclerView.addOnScrollListener(PageControlScrollListener(layoutManager, pageControl))
        // With 0 or 1 images the dots are hidden, since there is nothing to page through.
        if (detail.images.size <= 1) {
            ViewVisibility.hide(pageControl)
        } else {
            ViewVisibility.show(pageControl)
        }
    }

    /**
     * Links in the HTML supporting text are opened with the system opener as the default.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        val store = getStore()
        store?.dispatch(
            OpenUrlAction(
                url = DeepLink(
                    url = uri.toString(), defaultOpener = DeepLink.DeepLinkOpener.SYSTEM
                )
            )
        )
    }

    override fun getHtmlLoader(): HtmlTextLoader? {
        return presenter
    }

    /**
     * Only WEB images open, using their value as the URL with the viewer as the default; taps on
     * images of any other type do nothing.
     */
    override fun onImageClick(image: Image) {
        when (image.type) {
            ImageType.WEB -> {
                val store = getStore()
                store?.dispatch(
                    OpenUrlAction(
                        url = DeepLink(
                            url = image.value, defaultOpener = DeepLink.DeepLinkOpener.VIEWER
                        )
                    )
                )
                return
            }

            else -> {
            }
        }
    }

    /**
     * The action button opens the detail's URL in the browser when one is set; otherwise it offers
     * the orderables.
     */
    override fun onClick(view: View) {
        val merchItemDetail = this.merchItemDetail ?: return

        val actionUrl = merchItemDetail.url
        // Opening the URL also logs a MerchUrlOpenEvent for this detail.
        if (actionUrl != null) {
            val navigator = getStore()
            navigator?.dispatch(
                OpenUrlAction(
                    url = DeepLink(
                        url = actionUrl, defaultOpener = DeepLink.DeepLinkOpener.BROWSER
                    )
                )
            )

            val context = getContext()
            context?.logFirebaseEvent(MerchUrlOpenEvent(merchItemDetail))

        } else {
            // With no URL and no orderables, the tap does nothing.
            val orderables = merchItemDetail.orderables
            if (orderables.isNotEmpty()) {
                val f = MerchOrderableDialog()
                // Copied into an ArrayList because putParcelableArrayList requires that type.
                val orderables = ArrayList(orderables)
                val title = this.merchItemDetail?.actionLabel
                f.arguments = Bundle().apply {
                    putParcelableArrayList("orderables", orderables)
                    putString("title", title)
                }
                // The dialog is shown with the child fragment manager, so it belongs to this
                // fragment; it receives the orderables and the action label as its title.
                f.show(getChildFragmentManager(), "merch_orderables_dialog")
            }
        }
    }

    /**
     * Invalidating the options menu makes onPrepareOptionsMenu run again for this screen before
     * the title is set.
     */
    override fun onCreateToolbar(host: DialogBuilder, inflater: LayoutInflater) {
        val activity = getActivity()
        activity?.invalidateOptionsMenu()

        val title = title2
        host.setToolbarTitle(title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        getZenvatorApplication(this)
        return false
    }

    /**
     * Tints every menu item, then hides the sign-out, cart and user account entries on this
     * screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val size = menu.size()
        if (size > 0) {
            // Visits the indexes 0 to size-1 and stops after the last one; an empty menu skips the
            // loop.
            var index = 0
            do {
                val nextIndex = index + 1
                val menuItem = menu.getItem(index)

                val context = requireContext()
                menuItem.tintMenuItem(context, "navigationBarTint")

                if (nextIndex < size) {
                    index = nextIndex
                } else {
                    break
                }
            } while (true)
        }

        val signOutItem = menu.findItem(R.id.menu_signout)
        signOutItem.isVisible = false

        getZenvatorApplication(this)
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
    }

    /**
     * Shows the first cart from the store state, or none if there are no carts, as an overlay;
     * this happens only when the host activity is MainActivity.
     */
    fun openCart() {
        val store = getStore()
        val carts = (store?.state as AppState?)?.carts
        val cart = carts?.firstOrNull()

        val activity = this.activity as? MainActivity
        activity?.showOverlay(CartFragment().apply { setCart(cart) })
    }

    /**
     * The dialog is dismissed first; ActionRunnable for this fragment runs on the main thread 500
     * ms later.
     */
    override fun onPrimaryClick(dialog: SlideUpDialogFragment) {
        dialog.dismissDialog()
        Handler(Looper.getMainLooper()).postDelayed(
            ActionRunnable(this), 500
        )
    }

    /**
     * The secondary button only closes the dialog.
     */
    override fun onSecondaryClick(dialog: SlideUpDialogFragment) {
        dialog.dismissDialog()
    }

    override fun dismiss() {
    }

    override fun showChildFragment(fragment: Fragment, tag: String) {
    }
}
