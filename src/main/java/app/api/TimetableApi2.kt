package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.MyTimetablesAttributes
import com.solbevia.zenvator.api.Nothing
import jg.g_2
import retrofit2.http.Body
import retrofit2.http.PUT

interface TimetableApi2 {
    /**
     * The same attributes type is sent and returned.
     */
    @PUT("v1/my/timetables")
    fun updateTimetables(@Body params: MyTimetablesAttributes):
            g_2<APIResource<APIResourceData<MyTimetablesAttributes, Nothing>, Nothing, Nothing>>
}
