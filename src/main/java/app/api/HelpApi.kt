/*
 * Retrofit endpoints for help entries. getHelps returns the full list. getHelp returns one entry
 * addressed by name, and both calls return help categories as included data. The caller supplies
 * the X-Api-Request-Mode header value, and Retrofit sends it exactly as given.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.HelpAttributes
import com.solbevia.zenvator.api.HelpCategoryAttributes
import com.solbevia.zenvator.api.HelpRelationships
import com.solbevia.zenvator.api.Nothing
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface HelpApi {
    @GET("v1/helps")
    fun getHelps(): Single<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>

    @GET("v1/helps/{name}")
    fun getHelp(
        @Path("name") name: String,
        @Header("X-Api-Request-Mode") requestMode: String
    ): Single<APIResource<APIResourceData<HelpAttributes, HelpRelationships>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>
}
