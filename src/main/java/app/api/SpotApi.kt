package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.MapMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.SpotAttributes
import com.solbevia.zenvator.api.SpotDetailAttributes
import com.solbevia.zenvator.api.SpotIncludedData
import com.solbevia.zenvator.api.SpotRelationships
import jg.g_2
import qm.f_2
import qm.i_2
import qm.s_2

interface SpotApi {
    /**
     * The meta here is MapMeta, unlike the APIResourceMeta the other list calls use.
     */
    @f_2("v1/spots")
    fun getSpots(): g_2<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>>

    /**
     * The query flags are fixed, so every detail call asks for HTML, the ground overlay and the
     * area. There is no meta.
     */
    @f_2("v1/spots/{id}?support_html=true&include_ground_overlay=true&include_area=true")
    fun getSpot(
        @s_2("id") id: Int,
        @i_2("X-Api-Request-Mode") requestMode: String
    ): g_2<APIResource<APIResourceData<SpotDetailAttributes, SpotRelationships>, List<SpotIncludedData>, Nothing>>
}
