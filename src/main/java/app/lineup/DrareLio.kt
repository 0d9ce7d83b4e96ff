/*
 * Model holding an id, an optional token and a phone number, built from an API resource record.
 */
package app.lineup

import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.DrareLioAttributes

data class DrareLio(
        var id: Int,
        var token: String?,
        var phoneNumber: String
) {
    companion object {
        fun fromResponse(data: APIResourceData<DrareLioAttributes, Nothing>): DrareLio? {
            // The id arrives as a string. A non-numeric id such as "abc" makes fromResponse return
            // null instead of throwing.
            val id = data.id.toIntOrNull()
            if (id == null) {
                return null
            }
            val attrs = data.attributes
            return DrareLio(
                    id,
                    attrs.token,
                    attrs.phoneNumber
            )
        }
    }
}
