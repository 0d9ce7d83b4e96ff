/*
 * Retrofit call that fetches the notice list as data entries with notice attributes, plus the
 * shared resource meta, in one Single.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.NoticeAttributes
import io.reactivex.Single
import retrofit2.http.GET

interface NoticeApi {
    @GET("v1/notices")
    fun getNotices(): Single<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>>
}
