/*
 * Retrofit calls for news: special and flash items, the full list, and a single item by id. Every
 * call except the list sends the caller's X-Api-Request-Mode header.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.NewsData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.SpecialNewsData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface NewsApi {
    @GET("v1/news/special")
    fun getSpecialNews(@Header("X-Api-Request-Mode") requestMode: String): Single<APIResource<SpecialNewsData, Nothing, Nothing>>

    /**
     * Returns the same SpecialNewsData shape as the special endpoint.
     */
    @GET("v1/news/flash")
    fun getFlashNews(@Header("X-Api-Request-Mode") requestMode: String): Single<APIResource<SpecialNewsData, Nothing, Nothing>>

    @GET("v1/news")
    fun getNews(): Single<APIResource<List<NewsData>, Nothing, Nothing>>

    @GET("v1/news/{id}")
    fun getNewsItem(
        @Path("id") id: Int,
        @Header("X-Api-Request-Mode") requestMode: String
    ): Single<APIResource<NewsData, Nothing, Nothing>>
}
