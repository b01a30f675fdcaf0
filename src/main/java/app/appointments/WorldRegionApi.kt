/*
 * Declares a Retrofit service with two suspend calls: one fetches the country list, and the other
 * fetches one country's provinces, with the id placed into the URL path.
 */
package app.appointments

import com.weldaza.fma.core.data.remote.model.Country
import com.weldaza.fma.core.data.remote.model.Province
import retrofit2.http.GET
import retrofit2.http.Path

interface WorldRegionApi {

    @GET("rest/worldregions/country")
    suspend fun getCountries(): List<Country>

    @GET("rest/worldregions/country/{countryId}/Province")
    suspend fun getProvinces(@Path("countryId") countryId: Int): List<Province>

}
