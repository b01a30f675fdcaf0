/*
 * Retrofit endpoints of the on-demand video library, each under a studio id path: one video, a
 * page of videos, facets, categories, and posting a play event. The suspend calls returning a body
 * throw Retrofit's `HttpException` on a non-2xx status. `postPlayEvent` returns the `Response`, so
 * its caller reads the status itself.
 */
package videoplayer.api

import app.api4.VideoCategoriesResponse
import app.api4.VideoFacetsResponse
import app.api4.VideoListResponse
import app.api4.VideoPlayEventBody
import app.api4.VideoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of the studio's virtual wellness (on-demand video) library. */
interface ClassApi {

    @GET("studios/{studioId}/videos/{videoId}")
    suspend fun getVideo(
        @Path("studioId") studioId: Long,
        @Path("videoId") videoId: String,
    ): VideoResponse

    @GET("studios/{studioId}/videos")
    suspend fun getVideos(
        @Path("studioId") studioId: Long,
        @Query("pageOffset") pageOffset: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: String?,
        @Query("sort") sort: String,
    ): VideoListResponse

    @GET("studios/{studioId}/videos/facets")
    suspend fun getVideoFacets(
        @Path("studioId") studioId: Long,
        @Query("pageOffset") pageOffset: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryIds") categoryIds: List<String>,
    ): VideoFacetsResponse

    @GET("studios/{studioId}/categories")
    suspend fun getVideoCategories(@Path("studioId") studioId: Long): VideoCategoriesResponse

    @POST("studios/{studioId}/playEvents")
    suspend fun postPlayEvent(
        @Path("studioId") studioId: Long,
        @Body event: VideoPlayEventBody,
    ): Response<Unit>
}
