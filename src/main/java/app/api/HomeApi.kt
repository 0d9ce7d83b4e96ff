package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.HomeItemAttributes
import com.solbevia.zenvator.api.HomeItemIncludedData
import com.solbevia.zenvator.api.HomeItemRelationships
import jg.g_2
import qm.f_2

interface HomeApi {
    /**
     * The path is Android-specific. The included items decode only through the
     * HomeItemIncludedData registrations.
     */
    @f_2("v1/apps/android/home")
    fun getHome(): g_2<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>>
}
