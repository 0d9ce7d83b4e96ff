/*
 * Retrofit endpoints for artists: one artist's detail, artist lists for a user or for the caller's
 * recommendations, and two POSTs that send artist params and get back track ids for Apple Music or
 * Spotify. Both artist-list calls carry included artist detail data beside the artist entries.
 * Nothing here is the imported api type, not Kotlin's built-in one.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.AppleMusicTrackIdsAttributes
import com.solbevia.zenvator.api.ArtistData
import com.solbevia.zenvator.api.ArtistDetailAttributes
import com.solbevia.zenvator.api.ArtistDetailIncludedData
import com.solbevia.zenvator.api.ArtistDetailRelationships
import com.solbevia.zenvator.api.ArtistsAppleMusicTrackIdsAPIParams
import com.solbevia.zenvator.api.ArtistsSpotifyTrackIdsAPIParams
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.SpotifyTrackIdsAttributes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ArtistApi {
    /**
     * The fixed support_html and include_related_artists flags stay in the query, and Retrofit
     * fills the {id} segment from artistId.
     */
    @GET(
        "v1/artists/{id}?support_html=true&include_related_artists=true"
    )
    /**
     * requestMode is sent as the X-Api-Request-Mode header on every call to this method, exactly
     * as passed.
     */
    fun getArtist(
            @Path("id") artistId: Int,
            @Header("X-Api-Request-Mode") requestMode: String
    ):
            io.reactivex.Single<APIResource<APIResourceData<ArtistDetailAttributes, ArtistDetailRelationships>, List<ArtistDetailIncludedData>, Nothing>>

    @POST("v1/artists/apple_music_track_ids")
    fun createAppleMusicTrackIds(@Body params: ArtistsAppleMusicTrackIdsAPIParams): io.reactivex.Single<APIResource<APIResourceData<AppleMusicTrackIdsAttributes, Nothing>, Nothing, Nothing>>

    /**
     * userId is a String here, unlike the Int artistId above, and is URL-encoded into the users
     * path segment.
     */
    @GET("v1/users/{id}/artists")
    fun getUserArtists(
        @Path("id") userId: String
    ): io.reactivex.Single<APIResource<List<ArtistData>, List<ArtistDetailIncludedData>, Nothing>>

    @GET("v1/my/recommended/artists")
    fun getRecommendedArtists(
    ): io.reactivex.Single<APIResource<List<ArtistData>, List<ArtistDetailIncludedData>, Nothing>>

    /**
     * Like the Apple Music call above, this POSTs params as the JSON body and returns one resource
     * with no included data or meta.
     */
    @POST("v1/artists/spotify_track_ids")
    fun createSpotifyTrackIds(
        @Body params: ArtistsSpotifyTrackIdsAPIParams
    ): io.reactivex.Single<APIResource<APIResourceData<SpotifyTrackIdsAttributes, Nothing>, Nothing, Nothing>>

}
