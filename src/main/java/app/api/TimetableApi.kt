/*
 * A single Retrofit call that lists timetables, with artists, stages, stage categories and
 * festival dates decoded as included data.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.TimetableData
import com.solbevia.zenvator.api.TimetableIncludedData
import io.reactivex.Single
import retrofit2.http.GET

interface TimetableApi {

    @GET("v1/timetables")
    fun getTimetables(): Single<APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>>
}
