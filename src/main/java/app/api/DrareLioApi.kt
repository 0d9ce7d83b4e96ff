package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.DrareLioAttributes
import com.solbevia.zenvator.api.DrareLioAuthParams
import com.solbevia.zenvator.api.DrareLioParams
import jg.g_2
import qm.a_2
import qm.o_2
import qm.p_2
import qm.s_2

interface DrareLioApi {

    /**
     * The response has no included list or attributes relationships; both slots use the imported
     * api Nothing type.
     */
    @o_2("v1/my/ticket_registrations")
    fun createDrareLio(@a_2 params: DrareLioParams): g_2<APIResource<APIResourceData<DrareLioAttributes, Nothing>, Nothing, APIResourceMeta>>

    /**
     * The id selects the registration created above, and the body carries only the auth params.
     */
    @p_2("v1/my/ticket_registrations/{id}")
    fun updateDrareLio(
        @s_2("id") id: Int,
        @a_2 authParams: DrareLioAuthParams
    ): g_2<APIResource<APIResourceData<DrareLioAttributes, Nothing>, Nothing, APIResourceMeta>>
}
