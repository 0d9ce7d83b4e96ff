package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.HelpAttributes
import com.solbevia.zenvator.api.HelpCategoryAttributes
import com.solbevia.zenvator.api.HelpRelationships
import com.solbevia.zenvator.api.Nothing
import jg.g_2
import qm.f_2
import qm.i_2
import qm.s_2

interface HelpApi {
    /**
     * The included list holds help categories. The relationships type is the imported api Nothing,
     * not Kotlin's Nothing.
     */
    @f_2("v1/helps")
    fun getHelps(): g_2<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>

    /**
     * The caller supplies the X-Api-Request-Mode value; SpotApi.getSpot sends the same header.
     */
    @f_2("v1/helps/{name}")
    fun getHelp(
        @s_2("name") name: String,
        @i_2("X-Api-Request-Mode") requestMode: String
    ): g_2<APIResource<APIResourceData<HelpAttributes, HelpRelationships>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>
}
