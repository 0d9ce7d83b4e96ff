/*
 * Retrofit endpoints that read one app's configuration by name: the app record, its colors, its
 * drawables and its localizable strings. Each call returns an RxJava Single, so the request runs
 * only when the Single is subscribed. Nothing in these types is the imported api type, not
 * Kotlin's built-in Nothing.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.AppAttributes
import com.solbevia.zenvator.api.ColorAttributes
import com.solbevia.zenvator.api.DrawableAttributes
import com.solbevia.zenvator.api.LocalizableStringsAttributes
import com.solbevia.zenvator.api.Nothing
import retrofit2.http.GET
import retrofit2.http.Path

interface AppApi {
    @GET("v1/apps/{name}")
    fun getApp(
        @Path("name") name:String
    ): io.reactivex.Single<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>>

    /**
     * Colors and drawables come back as lists of resource data. The app and its strings each come
     * back as a single resource, and the name is URL-encoded into one path segment.
     */
    @GET("v1/apps/{name}/colors")
    fun getAppColors(
        @Path("name") name: String
    ): io.reactivex.Single<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>>

    @GET("v1/apps/{name}/drawables")
    fun getAppDrawables(
        @Path("name") name: String
    ): io.reactivex.Single<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>>

    @GET("v1/apps/{name}/strings")
    fun getAppStrings(
        @Path("name") name: String
    ): io.reactivex.Single<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>>
}
