/*
 * A Retrofit GET request to users that passes the email as a query parameter.
 */
package app.appointments

import retrofit2.http.GET
import retrofit2.http.Query

interface UserService {

    @GET("users")
    suspend fun lookupUserByEmail(@Query("email") email: String)

}
