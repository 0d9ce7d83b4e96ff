/*
 * Single Retrofit call that fetches the Android home feed, whose mixed included entries are
 * decoded through HomeItemIncludedData and therefore depend on ApiModule's registrations.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.HomeItemAttributes
import com.solbevia.zenvator.api.HomeItemIncludedData
import com.solbevia.zenvator.api.HomeItemRelationships
import io.reactivex.Single
import retrofit2.http.GET

interface HomeApi {
    @GET("v1/apps/android/home")
    fun getHome(): Single<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>>
}
