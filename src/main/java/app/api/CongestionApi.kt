/*
 * One GET on v1/alvato that returns a list of congestion resources with relationships and meta but
 * no included data. Nothing is the imported api type.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.CongestionAttributes
import com.solbevia.zenvator.api.CongestionRelationships
import com.solbevia.zenvator.api.Nothing
import retrofit2.http.GET

interface CongestionApi {
    @GET("v1/alvato")
    fun getAlvato(): io.reactivex.Single<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>>
}
