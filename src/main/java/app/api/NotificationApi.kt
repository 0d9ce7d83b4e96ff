/*
 * Two reads of notification lists with meta and no included data: all notifications, and those for
 * one user whose String id fills the path.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.NotificationData
import retrofit2.http.GET
import retrofit2.http.Path

interface NotificationApi {
    @GET("v1/notifications")
    fun getNotifications():
            io.reactivex.Single<APIResource<List<NotificationData>, Nothing, APIResourceMeta>>

    @GET("v1/users/{id}/notifications")
    fun getUserNotifications(
        @Path("id") userId: String
    ): io.reactivex.Single<APIResource<List<NotificationData>, Nothing, APIResourceMeta>>
}
