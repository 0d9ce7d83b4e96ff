/*
 * One Retrofit call that returns every information entry, with the information categories carried
 * in the included list rather than nested inside each entry.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.InformationAttributes
import com.solbevia.zenvator.api.InformationCategoryAttributes
import com.solbevia.zenvator.api.InformationRelationships
import com.solbevia.zenvator.api.Nothing
import io.reactivex.Single
import retrofit2.http.GET

interface InformationApi {
    @GET("v1/information")
    fun getInformation(): Single<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>>
}
