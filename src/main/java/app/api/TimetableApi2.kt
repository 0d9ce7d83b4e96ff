/*
 * Retrofit call that sends the user's timetables with PUT and receives them back in the same
 * attributes type, wrapped in one resource entry.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.MyTimetablesAttributes
import com.solbevia.zenvator.api.Nothing
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.PUT

interface TimetableApi2 {
    @PUT("v1/my/timetables")
    fun updateTimetables(@Body params: MyTimetablesAttributes):
            Single<APIResource<APIResourceData<MyTimetablesAttributes, Nothing>, Nothing, Nothing>>
}
