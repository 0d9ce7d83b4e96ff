package com.galtatro

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.AreaData
import com.solbevia.zenvator.api.ArtistAttributes
import com.solbevia.zenvator.api.BannerData
import com.solbevia.zenvator.api.FestivalDateData
import com.solbevia.zenvator.api.GroundOverlayData
import com.solbevia.zenvator.api.HeadlineData
import com.solbevia.zenvator.api.HomeItemIncludedData
import com.solbevia.zenvator.api.HomeMerchData
import com.solbevia.zenvator.api.MediaData
import com.solbevia.zenvator.api.MenuData
import com.solbevia.zenvator.api.NewsData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.SocialMediaAccountData
import com.solbevia.zenvator.api.SpecialNewsData
import com.solbevia.zenvator.api.SponsorData
import com.solbevia.zenvator.api.SpotCategoryData
import com.solbevia.zenvator.api.SpotIncludedData
import com.solbevia.zenvator.api.StageCategoryData
import com.solbevia.zenvator.api.StageData
import com.solbevia.zenvator.api.TimetableAttributes
import com.solbevia.zenvator.api.TimetableIncludedData
import com.solbevia.zenvator.api.TimetableRelationships
import com.solbevia.zenvator.api.UserAttributes
import com.solbevia.zenvator.api.UserProfileUpdateParams
import com.solbevia.zenvator.api.UserRelationships
import com.solbevia.zenvator.model.UserProperty
import io.reactivex.Single
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import okhttp3.MediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

// Until app/api/ApiClient.kt, ApiInterceptor.kt and ApiModule.kt are in the build (build/excluded-sources.txt), the
// tests build Retrofit as ApiClient does, and these stand in for the few API files still left out. Each goes when the
// file it mirrors comes in.

/** ApiClient's Retrofit: the app's Json, the RxJava2 adapter, the tenant's base URL; ApiInterceptor's bearer header. */
fun appRetrofit(baseUrl: String, bearer: String?): Retrofit {
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        if (bearer == null || request.header("Authorization") != null) chain.proceed(request)
        else chain.proceed(request.newBuilder().header("Authorization", "Bearer $bearer").build())
    }.build()
    return Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addConverterFactory(appJson.asConverterFactory(MediaType.get("application/json")))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

/** app/api/ApiModule.kt's createClient(): Json defaults (unknown keys fail) and its registrations of the classes in the build. */
val appJson = Json {
    serializersModule = SerializersModule {
        polymorphic(TimetableIncludedData::class) {
            subclass(TimetableArtistData::class)
            subclass(StageData::class)
            subclass(StageCategoryData::class)
            subclass(FestivalDateData::class)
        }
        polymorphic(SpotIncludedData::class) {
            subclass(SpotCategoryData::class)
            subclass(GroundOverlayData::class)
            subclass(AreaData::class)
        }
        polymorphic(HomeItemIncludedData::class) {
            subclass(NewsData::class)
            subclass(SpecialNewsData::class)
            subclass(MenuData::class)
            subclass(HeadlineData::class)
            subclass(BannerData::class)
            subclass(SocialMediaAccountData::class)
            subclass(SponsorData::class)
            subclass(HomeMerchData::class)
            subclass(MediaData::class)
        }
    }
}

/** app/api/TimetableApi.kt */
interface TimetableApi {
    @GET("v1/timetables")
    fun getTimetables(): Single<APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>>
}

/** com/solbevia/zenvator/api/TimetableData.kt, less its ReservationIncludedData base */
@Serializable
data class TimetableData(val id: String, val attributes: TimetableAttributes, val relationships: TimetableRelationships)

/** com/solbevia/zenvator/api/TimetableArtistData.kt, less its `override` on id */
@Serializable
@SerialName("artist")
data class TimetableArtistData(val id: String, val attributes: ArtistAttributes) : TimetableIncludedData()

typealias UserResource = APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>

/** app/api/UserApi2.kt; the sign-up body is SignUpParams' JSON (SignUpParams waits for model.User) */
interface UserApi2 {
    @POST("v1/users")
    fun signUp(@Body params: JsonObject, @Header("Authorization") idToken: String): Single<UserResource>

    @GET("v1/me")
    fun getUser(): Single<UserResource>

    @PUT("v1/me")
    fun updateUserProfile(@Body params: UserProfileUpdateParams): Single<UserResource>
}
