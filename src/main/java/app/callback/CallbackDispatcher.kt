package app.callback

/* Left out for now (see README): classes not in the build yet (library internals that stay out, and the screens of the kinds below)
import a0.e0_2
import a0.g0_2
import a0.h0_2
import a0.l0_2
import a0.m0_2
import a0.n0_2
import a0.y0_2
import action.CartAction
*/
import app.callbacks2.CustomerInfoFragment as AddressFormFragment
import android.content.Context
import android.location.Geocoder
import android.os.RemoteException
import android.util.SparseArray
import android.view.Surface
import android.widget.Toast
/* Left out for now (see README): classes not in the build yet (library internals that stay out, and the screens of the kinds below)
import androidx.camera.core.impl.o_2
*/
import app.artist.detail.ArtistDetailFragment
/* Left out for now (see README): classes not in the build yet (library internals that stay out, and the screens of the kinds below)
import b5.i_2
*/
import cart.CartFragment as CheckoutFragment
/* Left out for now (see README): classes not in the build yet (library internals that stay out, and the screens of the kinds below)
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.v_2
*/
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.galtatro.R
import app.context.util.stringByName
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.AreaData
import com.solbevia.zenvator.api.ArtistData
import com.solbevia.zenvator.api.ArtistDetailAttributes
import com.solbevia.zenvator.api.ArtistDetailIncludedData
import com.solbevia.zenvator.api.ArtistDetailRelationships
import com.solbevia.zenvator.api.FetchMode
import com.solbevia.zenvator.api.GroundOverlayData
import com.solbevia.zenvator.api.LinkData
import com.solbevia.zenvator.api.MerchDetailAttributes
import com.solbevia.zenvator.api.MerchOrderableData
import com.solbevia.zenvator.api.MusicVideoData
import com.solbevia.zenvator.api.SpotCategoryData
import com.solbevia.zenvator.api.SpotDetailAttributes
import com.solbevia.zenvator.api.SpotIncludedData
import com.solbevia.zenvator.api.SpotRelationships
import com.solbevia.zenvator.map.SpotDetailFragment
import com.solbevia.zenvator.model.Area
import com.solbevia.zenvator.model.Artist
import com.solbevia.zenvator.model.Cart
import com.solbevia.zenvator.model.GroundOverlay
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.MerchItemDetail
import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.MerchOrderable
import com.solbevia.zenvator.model.Spot
import com.solbevia.zenvator.model.SpotCategory
import com.solbevia.zenvator.model.Tag
import com.stripe.android.model.ConfirmPaymentIntentParams
import app.context.util.MainActivity
/* Left out for now (see README): classes not in the build yet (library internals that stay out, and the screens of the kinds below)
import common.localizedString
*/
import app.lineup.ArtistDetail
import app.lineup.Link as ArtistLink
import app.lineup.LineupItem
import app.lineup.MusicVideo
import app.lineup.SpotDetail
/* Left out for now (see README): classes not in the build yet (library internals that stay out, and the screens of the kinds below)
import f7.l_2
*/
import java.io.IOException
import java.util.Locale
import java.util.Objects
import app.analytics.DialogHost
import app.api.CartResource
import app.helpers.getNavigator
import app.store2.Action
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
/* Left out for now (see README): classes not in the build yet (library internals that stay out, and the screens of the kinds below)
import k5.w_2
*/
import app.carousel.MerchDetailFragment as MerchItemFragment
/* Left out for now (see README): classes not in the build yet (library internals that stay out, and the screens of the kinds below)
import merch.MerchListFragment
import app.helpers.m_2
import sa.y_2
*/
import pelvitec.PelviTecFragment as PartyInvitationSheetFragment
import app.home.SettingsFragment
import pickup.PickupDateDialog as CartSheetFragment
/* Left out for now (see README): classes not in the build yet (library internals that stay out, and the screens of the kinds below)
import app.dispatch2.i1_2
import venuemap.VenueMapFragment
*/

/**
 * Shared callback holder: [kind] selects which callback body runs for the captured [owner] and [argument].
 */
class CallbackDispatcher private constructor(val kind: Int, val owner: Any, val argument: Any) :
/* Left out for now (see README): the interfaces as the first commit names them (minified CameraX, ExoPlayer, Play services and RxJava types); each comes back, on its served name, with the kinds that use it
    o_2.b_2,
    w2.b_2.c_2<Any?>,
    h5.a_2.a_3,
    l_2.a_2<Any?>,
    l_2.b_2<Any?>,
    kb.a_2.a_3<Any?>,
    y4.h_2,
*/
    Consumer<Any?>,
/* Left out for now (see README): the interfaces as the first commit names them (see above)
    mg.e_2<Any?, Any?>,
    jg.d_2 {
*/
    Function<Any?, Any?>, CompletableOnSubscribe {

/* Left out for now (see README): the constructors. Kinds 0 to 16 stand in for library internals and stay out; 25 (the venue map markers) names minified Maps SDK classes; nothing constructs 26 (the spot detail's v1/spots/{id} answer is mapped by SpotDetail.fromResource)
    /**
     * Each secondary constructor pins one kind number. Every interface method casts owner and
     * argument by that number, so a callback used through a method that does not match its kind
     * throws ClassCastException.
     */
    constructor(owner: l0_2, argument: l0_2.g_2) : this(1, owner, argument)

    constructor(owner: l0_2, argument: l0_2.j_2) : this(2, owner, argument)

    constructor(owner: androidx.camera.view.e_2, argument: Surface) : this(3, owner, argument)

    constructor(owner: SpotDetailFragment, argument: Spot) : this(26, owner, argument)

    constructor(owner: f5.d_2, argument: i_2) : this(5, owner, argument)

*/
    constructor(owner: SettingsFragment, argument: Context) : this(24, owner, argument)
/* Left out for now (see README): the constructors (see above)

    constructor(owner: w_2, argument: c7.i_2) : this(6, owner, argument)

    constructor(owner: kb.a_2.a_3<*>, argument: kb.a_2.a_3<*>) : this(15, owner, argument)

*/
    constructor(owner: MerchItemFragment, argument: FetchMode) : this(27, owner, argument)
/* Left out for now (see README): the constructors of the other kinds (see above)

    constructor(owner: l5.r_2, argument: v_2) : this(8, owner, argument)

    constructor(owner: l5.s_2.a_2, argument: c6.a_2) : this(7, owner, argument)

    constructor(owner: l5.s_2.a_2, argument: PlaybackException) : this(9, owner, argument)

    constructor(owner: l5.s_2.a_2, argument: com.google.android.exoplayer2.e0_2) : this(11, owner, argument)

    constructor(owner: l5.s_2.a_2, argument: com.google.android.exoplayer2.q_2) : this(12, owner, argument)

    constructor(owner: l5.s_2.a_2, argument: com.google.android.exoplayer2.u_2) : this(13, owner, argument)

    constructor(owner: l5.s_2.a_2, argument: v_2.b_2) : this(14, owner, argument)

    constructor(owner: l5.s_2.a_2, argument: g7.o_2) : this(10, owner, argument)

    constructor(owner: m8.a_2, argument: VenueMapFragment) : this(25, owner, argument)
*/

    constructor(owner: MainActivity, argument: PartyInvitationSheetFragment) : this(17, owner, argument)

    constructor(owner: ArtistDetailFragment, argument: LineupItem) : this(18, owner, argument)

    constructor(owner: CheckoutFragment, argument: Context) : this(20, owner, argument)

    constructor(owner: CheckoutFragment, argument: GarviDor) : this(19, owner, argument)

    constructor(owner: CheckoutFragment, argument: CartSheetFragment) : this(21, owner, argument)
/* Left out for now (see README): the constructors of the other kinds (see above)

    constructor(owner: w8.h_2, argument: y_2) : this(16, owner, argument)

*/
    constructor(owner: AddressFormFragment, argument: Context) : this(23, owner, argument)

    constructor(owner: AddressFormFragment, argument: String) : this(22, owner, argument)
/* Left out for now (see README): the constructors of the other kinds (see above)

    constructor(owner: ImplObserver.Source, argument: o_2) : this(0, owner, argument)
*/

    @Throws(IOException::class)
    override fun subscribe(emitter: CompletableEmitter) {
        val self = owner as AddressFormFragment
        val code = argument as String
        // getFromLocationName blocks and may throw IOException, so this must not run on the main
        // thread. Only the first match is requested.
        val geocoder = Geocoder(self.requireContext(), Locale.getDefault())
        val addressList = geocoder.getFromLocationName(code, 1)
        val address = addressList?.firstOrNull()
        // Only non-null address parts overwrite the form. When shippingAddress is null, nothing
        // changes, yet completion is still signalled below.
        address?.adminArea?.let {
            self.address?.state = it
        }
        address?.locality?.let {
            self.address?.city = it
        }
        address?.subLocality?.let {
            self.address?.line1 = it
        }
        emitter.onComplete()
    }

    /**
     * The response becomes a Cart, the cart update is dispatched, and the sheet is dismissed. The
     * cart is returned so it continues downstream.
     */
    override fun apply(result: Any): Any? {
        val self = owner as CheckoutFragment
        val dialog = argument as CartSheetFragment
        val resource = result as APIResource<*, *, *>
        @Suppress("UNCHECKED_CAST") val cart = Cart.fromResource(resource as CartResource)
        getNavigator(self)?.dispatch(Action.CartUpdated(cart))
        dialog.dismiss()
        return cart
    }

    override fun accept(result: Any?) {
        // The kind picks the branch. Any kind without its own branch falls to the else, which must
        // carry a MerchListFragment owner and a Context argument or the casts throw.
        when (kind) {
            17 -> {
                val self = owner as MainActivity
                val invitationSheet = argument as PartyInvitationSheetFragment
                Toast.makeText(self, self.stringByName("party_invitation_accept_complete"), Toast.LENGTH_SHORT).show()
                invitationSheet.dismiss()
            }
            18 -> {
                val self = owner as ArtistDetailFragment
                val lineupItem = argument as LineupItem
                val resource = result as APIResource<*, *, *>
                // The included list is scanned three times, and each pass keeps one data type. A
                // null included list gives three empty lists, not a failure.
                val links = (resource.included as List<ArtistDetailIncludedData>?)?.mapNotNull {
                    when (it) {
                        is LinkData -> ArtistLink(it)
                        else -> null
                    }
                } ?: emptyList()
                val musicVideos = (resource.included as List<ArtistDetailIncludedData>?)?.mapNotNull {
                    when (it) {
                        is MusicVideoData -> MusicVideo(it)
                        else -> null
                    }
                } ?: emptyList()
                val artists = (resource.included as List<ArtistDetailIncludedData>?)?.mapNotNull {
                    when (it) {
                        is ArtistData -> Artist(it)
                        else -> null
                    }
                } ?: emptyList()
                val data = resource.data as APIResourceData<*, *>
                // Ids arrive as strings. toInt throws if one is not a number, and the same holds
                // for every id compared below.
                val id = data.id.toInt()
                val attributes = data.attributes as ArtistDetailAttributes
                // The header image and the tags are optional and stay null when absent.
                val header = attributes.image?.let { Image(it) }
                val tags = attributes.tags?.map { Tag(it) }
                val relationships = data.relationships as ArtistDetailRelationships?
                val artistLinks = relationships?.links?.data?.mapNotNull {
                    links.firstOrNull { link ->
                        it.id.toInt() == link.id
                    }
                }?.let {
                    ArrayList(it)
                } ?: emptyList<ArtistLink>().toCollection(ArrayList())
                val officialLinks = relationships?.playLinks?.data?.mapNotNull {
                    links.firstOrNull { link ->
                        it.id.toInt() == link.id
                    }
                }?.let {
                    ArrayList(it)
                } ?: emptyList<ArtistLink>().toCollection(ArrayList())
                val artistMusicVideos = relationships?.videos?.data?.mapNotNull {
                    musicVideos.firstOrNull { musicVideo ->
                        it.id.toInt() == musicVideo.videoId
                    }
                }?.let {
                    ArrayList(it)
                } ?: emptyList<MusicVideo>().toCollection(ArrayList())
                val relatedArtists = relationships?.relatedArtists?.data?.mapNotNull {
                    artists.firstOrNull { artist ->
                        it.id.toInt() == artist.id
                    }
                }?.let {
                    ArrayList(it)
                } ?: emptyList<Artist>().toCollection(ArrayList())
                // apply runs before showDetail receives the value, so artistDetail is already set
                // when showDetail runs. The adapter is refreshed only afterwards.
                self.buildItems(ArtistDetail(
                    id,
                    attributes.name,
                    attributes.phoneticName,
                    attributes.description,
                    header,
                    tags,
                    artistLinks,
                    officialLinks,
                    artistMusicVideos,
                    relatedArtists,
                ).apply { self.artistDetail = this }, lineupItem)
                self.recyclerView.adapter?.notifyDataSetChanged()
            }
            19 -> {
                val self = owner as CheckoutFragment
                val order = argument as GarviDor
                val success = result as Boolean
                // A false result does nothing. The order is stored on any true result, but payment
                // is confirmed only when both a payment method id and a client secret exist. If
                // either is missing, no progress dialog is shown.
                if (success) {
                    self.order = order
                    self.paymentSessionData?.paymentMethod?.id?.let { paymentMethodId ->
                        order.stripePaymentIntentClientSecret?.let { clientSecret ->
                            DialogHost.DialogHelpers.showMessage(self,
                                self.requireContext(),
                                null,
                                self.requireContext().getString(R.string.progress_title),
                            )
                            self.stripe?.confirmPayment(
                                self,
                                ConfirmPaymentIntentParams.Companion.createWithPaymentMethodId(
                                    paymentMethodId,
                                    clientSecret,
                                ),
                            )
                        }
                    }
                }
            }
            20 -> {
                val self = owner as CheckoutFragment
                val context = argument as Context
                val t = result as Throwable
                DialogHost.DialogHelpers.showError(self, context, null, t)
            }
            23 -> {
                val self = owner as AddressFormFragment
                val context = argument as Context
                val t = result as Throwable
                // The progress dialog is dismissed before the error is shown, so the two are not
                // on screen together.
                self.dialog?.dismiss()
                DialogHost.DialogHelpers.showError(self, context, null, t)
            }
            24 -> {
                val self = owner as SettingsFragment
                val context = argument as Context
                // The result is ignored. Any sign-out failure shows the same localized message,
                // wrapped in an Error.
                self.progressDialog?.dismiss()
                val message = context.stringByName("signout_failed")
                DialogHost.DialogHelpers.showError(self, context, null, Error(message))
            }
/* Left out for now (see README): kinds 25 and 26 (the venue map markers, minified Maps SDK classes; the spot detail, which nothing constructs)
            25 -> {
                val self = owner as m8.a_2
                val mapFragment = argument as VenueMapFragment
                // In each pair, first is the item and second is the marker options. A
                // RemoteException is rethrown unchecked. A null marker is skipped before both
                // collections are touched, so markers and markerItems keep the same entries.
                for (pair in result as ArrayList<Pair<Any?, m_2>>) {
                    val markerOptions = pair.second
                    val marker = try {
                        Preconditions.checkNotNull(markerOptions, "MarkerOptions must not be null.")
                        self.a.X(markerOptions)?.let { o8.l_2(it) }
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    if (marker == null) {
                        continue
                    }
                    mapFragment.markers.add(marker)
                    (mapFragment.markerItems as MutableMap<Any?, Any?>)[marker] = pair.first
                }
            }
            26 -> {
                val self = owner as SpotDetailFragment
                val spot = argument as Spot
                val resource = result as APIResource<*, *>
                val spotCategories = ArrayList<SpotCategory>()
                val spotGroundOverlays = ArrayList<GroundOverlay>()
                val areas = ArrayList<Area>()
                (resource.included as List<SpotIncludedData>?)?.forEach {
                    when (it) {
                        is SpotCategoryData -> spotCategories.add(SpotCategory(it))
                        is GroundOverlayData -> spotGroundOverlays.add(GroundOverlay(it))
                        is AreaData -> areas.add(Area(it))
                    }
                }
                // If no included category matches the category relationship, nothing is shown at
                // all, even when the overlay and area would match. The relationships are re-read
                // for every candidate.
                val spotCategory = spotCategories.firstOrNull {
                    val ids = (resource.data as APIResourceData<*, *>).relationships as SpotRelationships?
                    val data = ids?.category?.data
                    data?.id?.toInt() == it.id
                }
                spotCategory?.let { category ->
                    val spotGroundOverlay = spotGroundOverlays.firstOrNull {
                        val ids = (resource.data as APIResourceData<*, *>).relationships as SpotRelationships?
                        val data = ids?.groundOverlay?.data
                        data?.id?.toInt() == it.id
                    }
                    val area = areas.firstOrNull {
                        val ids = (resource.data as APIResourceData<*, *>).relationships as SpotRelationships?
                        val data = ids?.area?.data
                        data?.id?.toInt() == it.id
                    }
                    val spotDetail = (resource.data as APIResourceData<*, *>).let {
                        val attributes = it.attributes as SpotDetailAttributes
                        SpotDetail(
                            it.id.toInt(),
                            attributes.name,
                            attributes.subtitle,
                            attributes.description,
                            Location(attributes.latitude, attributes.longitude),
                            attributes.address,
                            attributes.image?.let { image -> Image(image) },
                            attributes.url,
                            ArrayList(attributes.images.map { image -> Image(image) }),
                            category,
                            spotGroundOverlay,
                            area,
                        )
                    }
                    self.showDetail(spot, spotDetail)
                }
            }
*/
            27 -> {
                val self = owner as MerchItemFragment
                val mode = argument as FetchMode
                val resource = result as APIResource<*, *, *>
                val item = (resource.data as APIResourceData<*, *>).let {
                    val attributes = it.attributes as MerchDetailAttributes
                    MerchItemDetail(
                        it.id.toInt(),
                        attributes.primaryTitle,
                        attributes.secondaryText,
                        attributes.tertiaryText,
                        attributes.quaternaryText,
                        attributes.supportingText,
                        attributes.actionLabel,
                        attributes.priority,
                        attributes.url,
                        attributes.thumbnail?.let { image -> Image(image) },
                        attributes.footerImage?.let { image -> Image(image) },
                        attributes.images.map { image -> Image(image) },
                        (resource.included as List<MerchOrderableData>?)?.let { orderables ->
                            orderables.map {
                                MerchOrderable(it)
                            }
                        } ?: emptyList(),
                        attributes.tags?.let { tags ->
                            tags.map { Tag(it) }
                        }
                    )
                }
                self.bindDetail(item)
                // Only a NORMAL fetch clears the pull-to-refresh indicator.
                if (mode == FetchMode.NORMAL) {
                    self.swipeRefreshLayout.isRefreshing = false
                }
            }
/* Left out for now (see README): the else branch (the merch list's errors: no constructor makes its kind)
            else -> {
                val self = owner as MerchListFragment
                val context = argument as Context
                val t = result as Throwable
                self.showError(context, null, t)
            }
*/
        }
    }

/* Left out (see README): library internals (CameraX, ExoPlayer, Play services tasks) that the served libraries hold: d, f, g, h, invoke and j
    override fun d(completer: w2.b_2.a_2<Any?>): Any? {
        when (kind) {
            1 -> {
                val self = owner as l0_2
                val request = argument as l0_2.g_2
                self.A.g(e0_2(completer), g.a_2.w())
                val state = l0_2.j_2()
                // Locking on p makes the check and the set one step, so p is filled from y() at
                // most once while it is null.
                synchronized(self.p) {
                    if (self.p.get() == null) {
                        self.p.set(self.y())
                    }
                }
                // Pre-capture steps run first, then the capture itself is chained onto them.
                val preCapture = e0.d_2.a(
                    if (!self.o && self.y() != 0) e0.f_2.d(null) else self.l.d(n0_2(self), 0L, null)
                ).c(g0_2(self, state, 0), self.s).c(g0_2(self, state, 1), self.s)
                val transformed = e0.b_2(e0.e_2(a0.k0_2.b), preCapture)
                preCapture.c.d(transformed, self.s)
                val capture = e0.d_2.a(transformed).c(i1_2(self, request), self.s)
                val completion = e0.f_2.d_2(capture, m0_2(self, state, completer))
                capture.c.d(completion, self.s)
                val cancelListener = h0_2(capture, 0)
                val executor = g.a_2.o()
                // The cancel listener is attached only when completer.c is non-null.
                completer.c?.d(cancelListener, executor)
                // The returned string is only a label for this completer.
                return "takePictureInternal"
            }
            2 -> {
                val self = owner as l0_2
                val state = argument as l0_2.j_2
                val cameraControl = self.b()
                // b is set on the shared state before the torch request is issued.
                state.b = true
                cameraControl.f(true).d(u.o_2(completer), g.a_2.o())
                return "openTorch"
            }
            else -> {
                val self = owner as androidx.camera.view.e_2
                val surface = argument as Surface
                y0_2.a("TextureViewImpl", "Surface set on Preview.", null)
                self.h.a(surface, g.a_2.o(), i0.l_2(completer))
                // The label includes the request and the surface.
                return "provideSurface[request=" + self.h + " surface=" + surface + "]"
            }
        }
    }

    override fun f(exception: Exception?) {
        val self = owner as w8.h_2
        val result = argument as y_2
        // A null exception means success, and the result goes to b. Otherwise the exception goes
        // to a.
        if (exception == null) {
            self.b(result)
        } else {
            self.a(exception)
        }
    }

    override fun g(): Any? {
        val self = owner as f5.d_2
        val item = argument as i_2
        return self.c.z0(item)
    }

    override fun h(listenerObject: Any?, flags: f7.i_2) {
        val self = owner as l5.r_2
        val listener = listenerObject as l5.s_2
        val eventTimes = self.y
        // The array is sized to the number of flags. requireNonNull throws if any flag has no
        // entry in y.
        val eventTimesByFlag = SparseArray<l5.s_2.a_2>(flags.c())
        repeat(flags.c()) { index ->
            val flag = flags.b(index)
            eventTimesByFlag.append(
                flag,
                Objects.requireNonNull(eventTimes[flag]),
            )
        }
        listener.L()
    }

    override fun invoke(t: Any?) {
        when (kind) {
            6 -> {
                val listener = t as v_2.c_2
                val self = owner as w_2
                val info = argument as c7.i_2
                listener.l(self.h, info)
            }
            7 -> {
                val listener = t as l5.s_2
                listener.f0()
            }
            9 -> {
                val listener = t as l5.s_2
                listener.K()
            }
            10 -> {
                val listener = t as l5.s_2
                // Kind 10 calls n0 and then r on the same listener, in that order.
                listener.n0()
                listener.r()
            }
            11 -> {
                val listener = t as l5.s_2
                listener.i()
            }
            12 -> {
                val listener = t as l5.s_2
                listener.o0()
            }
            13 -> {
                val listener = t as l5.s_2
                listener.J()
            }
            else -> {
                val listener = t as l5.s_2
                listener.Q()
            }
        }
    }

    override fun j(event: kb.b_2) {
        val self = owner as kb.a_2.a_3<*>
        val callback = argument as kb.a_2.a_3<*>
        // The event reaches the owner first and then the argument, in that order.
        self.j(event)
        callback.j(event)
    }
*/
}
