/*
 * Declares three Retrofit GET endpoints under /api2. Each is a suspend call that puts its id into
 * the path and returns the parsed body.
 */
package app.appointments

import com.weldaza.fma.core.data.remote.model.CheckUser
import com.weldaza.fma.core.data.remote.model.Gym
import com.weldaza.fma.core.data.remote.model.GymInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GymApi {

    @GET("/api2/all_gym/{ownerId}")
    suspend fun getAllGyms(@Path("ownerId") ownerId: Int): List<Gym>

    /**
     * appVersion and build go out as query parameters, next to the owner id in the path.
     */
    @GET("/api2/check_user/{ownerId}")
    suspend fun checkUser(@Path("ownerId") ownerId: Int, @Query("appVersion") appVersion: String, @Query("build") build: Long): CheckUser

    @GET("/api2/gym/{gymId}")
    suspend fun getGym(@Path("gymId") gymId: Int): GymInfo

}
