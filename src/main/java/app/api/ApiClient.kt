/*
 * Builds the networking stack for one tenant and exposes a Retrofit service proxy for each backend
 * area as a read-only property. One OkHttpClient, with an ApiInterceptor in mode 0 and a 10 MiB
 * disk cache, backs a single Retrofit instance aimed at the tenant's base URL. Every property is
 * created from that instance, so all calls share the same host, headers, cache and JSON
 * conversion, and they return RxJava 2 types through the call adapter. The tenant's basic-auth
 * credential is computed next to the services. Everything is fixed in the constructor, so
 * switching tenant or base URL takes a new ApiClient.
 */
package app.api

import android.content.Context
import app.api.AppApi as AppAPI
import app.api.AppleMusicTokenApi as AppleMusicTokenAPI
import app.api.ArtistApi as ArtistAPI
import app.api.CartApi as CartAPI
import app.api.CongestionApi as CongestionAPI
import app.api.DrareLioApi as DrareLioAPI
import app.api.GarviDorApi as GarviDorAPI
import app.api.HelpApi as HelpAPI
import app.api.HomeApi as HomeAPI
import app.api.InformationApi as InformationAPI
import app.api.SpotApi as MapAPI
import app.api.MediaApi as MediaAPI
import app.api.MerchApi as MerchAPI
import app.api.TimetableApi2 as MyTimetablesAPI
import app.api.NewsApi as NewsAPI
import app.api.NoticeApi as NoticeAPI
import app.api.NotificationApi as NotificationAPI
import app.api.PartyApi as PartyAPI
import app.api.PassApi as PassAPI
import app.api.PickupDateApi as PickupDateAPI
import app.api.UserApi as PublicUserAPI
import app.api.QuestionnaireApi as QuestionnaireAPI
import app.api.ReservationApi as ReservationAPI
import app.api.ReservationOrderApi as ReservationOrderAPI
import app.api.SpotifyTokenApi as SpotifyTokenAPI
import app.api.DirectUploadApi as StorageAPI
import app.api.TicketApi as TicketAPI
import app.api.TicketTransferApi as TicketTransferAPI
import app.api.TimetableApi as TimetableAPI
import app.api.TwitterTokenApi as TwitterTokenAPI
import app.api.UserApi2 as UserAPI
import app.api.UserAddressApi as UserAddressAPI
import app.api.UserVerificationApi as UserVerificationAPI
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.solbevia.zenvator.model.Tenant
import java.io.File
import okhttp3.Cache
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ApiClient(tenant: Tenant, context: Context) {
  /**
   * Basic-scheme header value built from the tenant's username and password. Mode 0 of
   * ApiInterceptor adds its Bearer token only when a request has no Authorization header, so a
   * request that sets this value keeps it.
   */
  val basicAuth: String
  val appApi: AppAPI
  /**
   * Alias imports rename several interfaces: userApi is UserApi2 and publicUserApi is UserApi,
   * myTimetablesApi is TimetableApi2, mapApi is SpotApi and storageApi is DirectUploadApi.
   */
  val userApi: UserAPI
  val publicUserApi: PublicUserAPI
  val userAddressApi: UserAddressAPI
  val userVerificationApi: UserVerificationAPI
  val timetableApi: TimetableAPI
  val myTimetablesApi: MyTimetablesAPI
  val artistApi: ArtistAPI
  val mapApi: MapAPI
  val merchApi: MerchAPI
  val garviDorApi: GarviDorAPI
  val cartApi: CartAPI
  val pickupDateApi: PickupDateAPI
  val noticeApi: NoticeAPI
  val congestionApi: CongestionAPI
  val homeApi: HomeAPI
  val mediaApi: MediaAPI
  val newsApi: NewsAPI
  val informationApi: InformationAPI
  val helpApi: HelpAPI
  val notificationApi: NotificationAPI
  val reservationApi: ReservationAPI
  val reservationOrderApi: ReservationOrderAPI
  val ticketApi: TicketAPI
  val partyApi: PartyAPI
  val drareLioApi: DrareLioAPI
  val ticketTransferApi: TicketTransferAPI
  val passApi: PassAPI
  val storageApi: StorageAPI
  val twitterTokenApi: TwitterTokenAPI
  val appleMusicTokenApi: AppleMusicTokenAPI
  val spotifyTokenApi: SpotifyTokenAPI
  val questionnaireApi: QuestionnaireAPI
  /**
   * StripeAPI and TVAsahiAPI sit in this package under these exact names, so they need no import
   * or alias.
   */
  val stripeApi: StripeAPI
  val tvAsahiApi: TVAsahiAPI

  /**
   * Declares no members, but it lets extension functions on ApiClient.Companion be called as
   * ApiClient.name().
   */
  companion object;

  init {
    val okHttpClient =
      OkHttpClient.Builder().also { builder ->
          builder.addInterceptor(ApiInterceptor(context, 0))
          // The cache lives in cacheDir/httpCache and holds 10 × 1024 × 1024 bytes; mkdir's result
          // is ignored, so an existing directory is simply reused.
          builder.cache(Cache(File(context.cacheDir, "httpCache").also { it.mkdir() }, 10L * 1024 * 1024))
        }
        .build()

    // Built after the OkHttpClient it wraps, and every service below comes from this one instance.
    val retrofit =
      Retrofit.Builder().also { builder ->
          builder.baseUrl(tenant.baseURL)
          builder.client(okHttpClient)
          // createClient() supplies the kotlinx serialization format for bodies sent and received
          // as application/json; ApiInterceptor also calls createClient() to decode error bodies.
          @Suppress("OPT_IN_USAGE") builder.addConverterFactory(createClient().asConverterFactory(MediaType.get("application/json")))
          // Lets service methods return Observable and other RxJava 2 types; without it Retrofit
          // would reject the Observable-returning methods such as those in StripeAPI.
          builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
        .build()

    this.basicAuth = Credentials.basic(tenant.basicAuthUsername, tenant.basicAuthPassword)
    // Each create() returns a proxy whose relative paths resolve against tenant.baseURL; for
    // example, TVAsahiAPI's "." path posts to the base URL's own directory.
    this.appApi = retrofit.create(AppAPI::class.java)
    this.userApi = retrofit.create(UserAPI::class.java)
    this.publicUserApi = retrofit.create(PublicUserAPI::class.java)
    this.userAddressApi = retrofit.create(UserAddressAPI::class.java)
    this.userVerificationApi = retrofit.create(UserVerificationAPI::class.java)
    this.timetableApi = retrofit.create(TimetableAPI::class.java)
    this.myTimetablesApi = retrofit.create(MyTimetablesAPI::class.java)
    this.artistApi = retrofit.create(ArtistAPI::class.java)
    this.mapApi = retrofit.create(MapAPI::class.java)
    this.merchApi = retrofit.create(MerchAPI::class.java)
    this.garviDorApi = retrofit.create(GarviDorAPI::class.java)
    this.cartApi = retrofit.create(CartAPI::class.java)
    this.pickupDateApi = retrofit.create(PickupDateAPI::class.java)
    this.noticeApi = retrofit.create(NoticeAPI::class.java)
    this.congestionApi = retrofit.create(CongestionAPI::class.java)
    this.homeApi = retrofit.create(HomeAPI::class.java)
    this.mediaApi = retrofit.create(MediaAPI::class.java)
    this.newsApi = retrofit.create(NewsAPI::class.java)
    this.informationApi = retrofit.create(InformationAPI::class.java)
    this.helpApi = retrofit.create(HelpAPI::class.java)
    this.notificationApi = retrofit.create(NotificationAPI::class.java)
    this.reservationApi = retrofit.create(ReservationAPI::class.java)
    this.reservationOrderApi = retrofit.create(ReservationOrderAPI::class.java)
    this.ticketApi = retrofit.create(TicketAPI::class.java)
    this.partyApi = retrofit.create(PartyAPI::class.java)
    this.drareLioApi = retrofit.create(DrareLioAPI::class.java)
    this.ticketTransferApi = retrofit.create(TicketTransferAPI::class.java)
    this.passApi = retrofit.create(PassAPI::class.java)
    this.storageApi = retrofit.create(StorageAPI::class.java)
    this.twitterTokenApi = retrofit.create(TwitterTokenAPI::class.java)
    this.appleMusicTokenApi = retrofit.create(AppleMusicTokenAPI::class.java)
    this.spotifyTokenApi = retrofit.create(SpotifyTokenAPI::class.java)
    this.questionnaireApi = retrofit.create(QuestionnaireAPI::class.java)
    this.stripeApi = retrofit.create(StripeAPI::class.java)
    this.tvAsahiApi = retrofit.create(TVAsahiAPI::class.java)
  }
}
