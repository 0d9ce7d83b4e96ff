/*
 * Retrofit endpoints for map spots. The list call carries map metadata in MapMeta. The detail call
 * drops the meta, typed as the API's own Nothing, and takes an X-Api-Request-Mode header. The
 * included data of both calls is decoded through SpotIncludedData.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.MapMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.SpotAttributes
import com.solbevia.zenvator.api.SpotDetailAttributes
import com.solbevia.zenvator.api.SpotIncludedData
import com.solbevia.zenvator.api.SpotRelationships
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface SpotApi {
    @GET("v1/spots")
    fun getSpots(): Single<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>>

    /**
     * The query flags are fixed in the relative URL, so every detail request asks for HTML
     * support, the ground overlay and the area; only the path id varies.
     */
    @GET("v1/spots/{id}?support_html=true&include_ground_overlay=true&include_area=true")
    fun getSpot(
        @Path("id") id: Int,
        @Header("X-Api-Request-Mode") requestMode: String
    ): Single<APIResource<APIResourceData<SpotDetailAttributes, SpotRelationships>, List<SpotIncludedData>, Nothing>>
}
