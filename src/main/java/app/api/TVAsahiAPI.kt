/*
 * Declares one sign-in call that posts SignInParams to the base URL itself, since "." resolves
 * there, and returns user attributes and relationships with a list of UserProperty resources.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.SignInParams
import com.solbevia.zenvator.api.UserAttributes
import com.solbevia.zenvator.api.UserRelationships
import com.solbevia.zenvator.model.UserProperty
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface TVAsahiAPI {
  @POST(".")
  fun signIn(@Body params: SignInParams): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
