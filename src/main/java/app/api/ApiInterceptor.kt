/*
 * Rewrites requests and responses for one of three backends, chosen by the constructor's mode. For
 * the tenant API it adds a Bearer token unless the request already has an Authorization header,
 * adds a User-Agent, turns a private request-mode header into OkHttp cache control, and throws
 * APIErrorException for any status outside 200 to 300. For Apple Music and Spotify it adds tokens
 * read from app state and rewrites one no-content status to 200 with an empty body. In those two
 * modes it returns every other response as received. Each call logs its method, URL and status.
 */
package app.api

import android.content.Context
import app.context.util.store
import app.context.util.userAgent
import app.logging.Logger
import app.store.UserStore
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.api.APIError
import com.solbevia.zenvator.api.APIErrorAttributes
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.AppleMusicToken
import com.solbevia.zenvator.api.CacheMode
import com.solbevia.zenvator.api.SpotifyToken
import kotlinx.serialization.decodeFromString
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

const val HEADER_AUTHORIZATION = "Authorization"

const val HEADER_USER_AGENT = "User-Agent"

/**
 * Marker a service method sets to pick a CacheMode; mode 0 strips it, so it never reaches the
 * server.
 */
const val HEADER_API_REQUEST_MODE = "X-Api-Request-Mode"

// mode 0: Zenvator API, mode 1: Apple Music API, any other mode: Spotify API
class ApiInterceptor(private val context: Context, private val mode: Int) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    when (mode) {
      0 -> {
        val originalRequest = chain.request()
        val requestBuilder: Request.Builder =
          originalRequest.newBuilder().also { builder ->
            val accessToken = UserStore.getOrCreateToken(context)
            // A copy is built only to read the header: a request that already sets Authorization,
            // for example to a Basic value, keeps it, and only otherwise gets the Bearer token.
            if (builder.build().header(HEADER_AUTHORIZATION) == null) {
              builder.header(HEADER_AUTHORIZATION, "Bearer $accessToken")
            }
            // addHeader appends, so a User-Agent already on the request is sent alongside this
            // one.
            builder.addHeader(HEADER_USER_AGENT, context.userAgent())

            // With no header this is null and takes the noCache branch; a value matching no
            // CacheMode makes first() throw NoSuchElementException before anything is sent.
            val headerReqMode = originalRequest.header(HEADER_API_REQUEST_MODE)?.let { value -> CacheMode.values().first { it.value == value } }
            builder.removeHeader(HEADER_API_REQUEST_MODE)
            if (headerReqMode == CacheMode.CACHE) {
              // onlyIfCached answers from the disk cache without the network; on a miss OkHttp
              // returns a 504 with an empty body, which ends up below as a status-only APIError.
              val cacheControl = CacheControl.Builder().onlyIfCached().build()
              builder.cacheControl(cacheControl)
            } else {
              // noCache makes OkHttp check any stored copy with the server instead of using it
              // directly, so every request that is not CACHE goes to the network.
              val cacheControl = CacheControl.Builder().noCache().build()
              builder.cacheControl(cacheControl)
            }
          }

        val response = chain.proceed(requestBuilder.build())

        val resCode = response.code()
        Logger.i("=========== ZENVATOR API Response ============")
        Logger.i("=========== ${originalRequest.method()} ${originalRequest.url()} ===========")
        Logger.i("=========== $resCode ===========")

        // Both ends are inclusive: 200 through 300 are returned unchanged, while anything below
        // 200 or above 300 becomes an exception, so mode 0 never hands back an error response.
        if (resCode in 200..300) {
          return response
        }

        // A body that is no APIError (empty, as a cache-only miss's 504, or not JSON) falls to the status code
        val errorBody = response.body()?.string()
          ?.takeIf { runCatching { createClient().decodeFromString<APIError>(it) }.isSuccess }
        // string() reads and closes the body, so the saved text is decoded a second time here
        // rather than read from the response again.
        if (errorBody != null) {
          val apiError: APIError = createClient().decodeFromString(errorBody)
          throw APIErrorException(apiError);
        } else {
          // Carries only the HTTP status code, with an empty message and error list, so callers
          // can still branch on the code.
          val apiError = APIError(APIResourceData(id = "", type = "error", attributes = APIErrorAttributes(statusCode = resCode, message = "", errors = emptyList())))
          throw APIErrorException(apiError);
        }
      }
      1 -> {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // Tokens come from the user store in app state; a missing store or token leaves that
        // header out and the request is still sent.
        addAppleMusicHeaders(requestBuilder)

        var response = chain.proceed(requestBuilder.build())

        Logger.i("=========== AppleMusic Api Response ============")
        Logger.i("=========== ${originalRequest.method()} ${originalRequest.url()} ===========")
        Logger.i("=========== ${response.code()} ===========")

        // A 204 response is replaced by a 200 response with an empty body
        if (response.code() == 204) {
          // Retrofit gives 204 and 205 responses a null body without calling the converter; as a
          // 200, the empty body reaches the converter instead.
          response = response.newBuilder()
            .code(200)
            .body(ResponseBody.create(MediaType.get("text/plain"), ""))
            .build()
        }
        return response
      }
      else -> {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // The token is read from the application's store; with no token, Authorization stays
        // unset.
        addSpotifyAuthorization(requestBuilder)

        var response = chain.proceed(requestBuilder.build())

        Logger.i("=========== Spotify Api Response ============")
        Logger.i("=========== ${originalRequest.method()} ${originalRequest.url()} ===========")
        Logger.i("=========== ${response.code()} ===========")

        // A 202 response is replaced by a 200 response with an empty body
        if (response.code() == 202) {
          // Like the Apple Music mode, no status here is turned into an exception; only the 202 is
          // rewritten.
          response = response.newBuilder()
            .code(200)
            .body(ResponseBody.create(MediaType.get("text/plain"), ""))
            .build()
        }
        return response
      }
    }
  }

  fun addSpotifyAuthorization(builder: Request.Builder) {
    val accessToken = getSpotifyToken()?.accessToken
    if (accessToken != null) {
      builder.addHeader(HEADER_AUTHORIZATION, "Bearer $accessToken")
    }
  }

  fun addAppleMusicHeaders(builder: Request.Builder) {
    // The ?. chain stops at the first null link, so a missing store, user store or token adds
    // neither header.
    val token: AppleMusicToken? = context.store?.state?.stores?.userStore?.appleMusicToken
    val developerToken = token?.developerToken
    if (developerToken != null) {
      builder.addHeader(HEADER_AUTHORIZATION, "Bearer $developerToken")
    }
    // Sent in its own Music-User-Token header, apart from the developer token in Authorization.
    val musicUserToken = token?.userToken
    if (musicUserToken != null) {
      builder.addHeader("Music-User-Token", musicUserToken)
    }
  }

  fun getSpotifyToken(): SpotifyToken? {
    // as? gives null unless the context passed to the constructor is the app's Application
    // subclass itself, so an Activity context gets no Spotify token.
    val application = context as? ZenvatorApplication
    return application?.store?.state?.spotifyToken
  }
}
