package app.dispatch2

import app.repository.UserRepository
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.UserAttributes
import com.solbevia.zenvator.api.UserProfileUpdateParams
import com.solbevia.zenvator.api.UserProfileWithImageUpdateParams
import com.solbevia.zenvator.api.UserRelationships
import com.solbevia.zenvator.model.UserProfile
import com.solbevia.zenvator.model.UserProperty
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Saves the edited profile (PUT v1/me) once the image upload step has given the new image's signed
 * id; an empty id means no new image, and the profile is saved without one.
 */
class ImageUploadFunction(
    private val repository: UserRepository,
    private val displayName: String?,
    private val statusText: String?,
    private val profiles: List<UserProfile>?,
) : Function<String, Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>> {
    override fun apply(signedId: String) = if (signedId.isEmpty()) {
        repository.api.userApi.updateUserProfile(UserProfileUpdateParams(displayName, statusText, profiles))
    } else {
        repository.api.userApi.updateUserProfileWithImage(UserProfileWithImageUpdateParams(displayName, statusText, signedId, profiles))
    }.toObservable()
}
