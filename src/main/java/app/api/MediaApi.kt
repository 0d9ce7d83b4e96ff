package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.MediaData
import com.solbevia.zenvator.api.Nothing
import jg.g_2
import qm.f_2

interface MediaApi {
    /**
     * There is no included list; the media items come only in data.
     */
    @f_2("v1/media")
    fun getMedia(): g_2<APIResource<List<MediaData>, Nothing, APIResourceMeta>>
}
