/*
 * Paged Retrofit reads of public user lists: all users, the caller's followees, and the users of a
 * timetable or an event timetable. Followee lists can be filtered in the same two ways. Every call
 * takes a page query and returns user resources, an included list of the imported Nothing type,
 * and meta.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.PublicUserAttributes
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    @GET("v1/users")
    fun getUsers(
        @Query("page") page: Int
    ): io.reactivex.Single<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    @GET("v1/my/followees")
    fun getFollowees(
        @Query("page") page: Int
    ): io.reactivex.Single<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    /**
     * Timetable and event-timetable users come from their own paths, with the id in the path and
     * page in the query.
     */
    @GET("v1/timetables/{id}/users")
    fun getTimetableUsers(
        @Path("id") timetableItemId: Int,
        @Query("page") page: Int
    ): io.reactivex.Single<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    /**
     * This uses the same path as getFollowees. Retrofit adds timetable_id beside page, so the
     * filter is only a query parameter.
     */
    @GET("v1/my/followees")
    fun getFolloweesByTimetable(
        @Query("timetable_id") timetableId: Int,
        @Query("page") page: Int
    ): io.reactivex.Single<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    @GET("v1/event_timetables/{id}/users")
    fun getEventTimetableUsers(
        @Path("id") eventTimetableItemId: Int,
        @Query("page") page: Int
    ): io.reactivex.Single<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>

    /**
     * This also uses the followees path, filtered by event_timetable_id instead of timetable_id.
     */
    @GET("v1/my/followees")
    fun getFolloweesByEventTimetable(
        @Query("event_timetable_id") eventTimetableId: Int,
        @Query("page") page: Int
    ): io.reactivex.Single<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>
}
