package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.TimetableData
import com.solbevia.zenvator.api.TimetableIncludedData
import jg.g_2
import qm.f_2

interface TimetableApi {

    /**
     * The included artists, stages, stage categories and festival dates all decode through the
     * TimetableIncludedData registrations.
     */
    @f_2("v1/timetables")
    fun getTimetables(): g_2<APIResource<List<TimetableData>, List<TimetableIncludedData>, APIResourceMeta>>
}
