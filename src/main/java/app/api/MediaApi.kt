/*
 * Fetches the media list as concrete MediaData objects, with no included data.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.MediaData
import com.solbevia.zenvator.api.Nothing
import io.reactivex.Single
import retrofit2.http.GET

interface MediaApi {
    @GET("v1/media")
    fun getMedia(): Single<APIResource<List<MediaData>, Nothing, APIResourceMeta>>
}
