/*
 * Retrofit calls for merch: a list endpoint that carries merch meta, and a detail endpoint that
 * returns one item plus its orderable entries as included data.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.MerchData
import com.solbevia.zenvator.api.MerchDetailAttributes
import com.solbevia.zenvator.api.MerchDetailRelationships
import com.solbevia.zenvator.api.MerchMeta
import com.solbevia.zenvator.api.MerchOrderableData
import com.solbevia.zenvator.api.Nothing
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface MerchApi {
    @GET("v1/merches")
    fun getMerches(): Single<APIResource<List<MerchData>, Nothing, MerchMeta>>

    /**
     * The query flags are fixed in the path, so every detail request asks for HTML support and
     * orderables. The caller supplies the request-mode header.
     */
    @GET("v1/merches/{id}?support_html=true&include_orderables=true")
    fun getMerchDetail(
        @Path("id") id: Int,
        @Header("X-Api-Request-Mode") requestMode: String
    ):
            Single<APIResource<APIResourceData<MerchDetailAttributes, MerchDetailRelationships>, List<MerchOrderableData>, Nothing>>
}
