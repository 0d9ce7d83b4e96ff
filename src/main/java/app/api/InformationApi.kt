package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.InformationAttributes
import com.solbevia.zenvator.api.InformationCategoryAttributes
import com.solbevia.zenvator.api.InformationRelationships
import com.solbevia.zenvator.api.Nothing
import jg.g_2
import qm.f_2

interface InformationApi {
    /**
     * The included list holds the information categories, whose relationships use the imported api
     * Nothing type.
     */
    @f_2("v1/information")
    fun getInformation(): g_2<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>>
}
