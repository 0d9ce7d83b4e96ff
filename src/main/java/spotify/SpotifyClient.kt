package spotify

import android.content.Context
import app.api.ApiInterceptor
import com.galtatro.R
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The Spotify Web API client the playlist maker makes its playlists with. [baseUrl] is the setting
 * `spotify_api_url` (res/values/settings_playlist.xml); requests carry the store's Spotify token.
 */
class SpotifyClient(context: Context, baseUrl: String = context.getString(R.string.spotify_api_url)) {
    @JvmField
    val api: SpotifyApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(ApiInterceptor(context, 2)).build())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory(MediaType.get("application/json")))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(SpotifyApi::class.java)

    companion object {
        /** Set up by the application; null until then. */
        var instance: SpotifyClient? = null
    }
}
