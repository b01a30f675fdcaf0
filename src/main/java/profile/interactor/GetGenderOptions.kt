/*
 * Resolves the selected location's site id and builds a search parameter from the caller's flags.
 * It fetches gender options only when the required-fields check marks gender as required, and
 * otherwise returns an empty list. A Volley failure from either call is parsed, and only a
 * matching error becomes a one-item fallback list.
 */
package profile.interactor

import api.VolleyErrorParser
import app.model3.AsyncFunction
import app.model3.GenderOptionEntity
import app.remote.AvailabilityRepository
import app.remote.FetchSource
import app.search.FindGenderOptionsParam
import app.search.GetGenderOptionsParam
import com.android.volley.VolleyError
import feature.location.interactor.GetSelectedLocation

/**
 * Loads the gender options of the selected location. When the server refuses the request
 * because a user is required, a single fallback option is returned instead.
 */
class GetGenderOptions(
    private val getSelectedLocation: GetSelectedLocation,
    private val genderOptionsRepository: AvailabilityRepository,
    private val getFallbackGenderOption: GetFallbackGenderOption,
    private val volleyErrorParser: VolleyErrorParser,
    private val getRequiredFields: GetRequiredDorleTecFields
) : AsyncFunction<GetGenderOptionsParam?, List<GenderOptionEntity>> {

    override suspend fun invoke(params: GetGenderOptionsParam?): List<GenderOptionEntity> {
        if (params == null) {
            // A null parameter is rejected before any lookup runs.
            throw IllegalArgumentException()
        }

        // This runs outside the try block, so its failures skip the Volley handler below.
        val siteId = getSelectedLocation.asSuspending().siteId.toInt()
        val findGenderOptionsParam =
            FindGenderOptionsParam(siteId, params.includeInactive, params.includeSystem, emptyList())
        try {
            val requiredFields = getRequiredFields()
            return if (requiredFields.gender) {
                // When forceRefresh is false, null is passed and no explicit fetch source is
                // requested.
                val fetchSource =
                    if (params.forceRefresh) FetchSource.SkipCacheSource else null
                genderOptionsRepository.fetchAvailability(findGenderOptionsParam, fetchSource)
            } else {
                emptyList()
            }
        } catch (error: VolleyError) {
            // A request that needs a user falls back to the default option
            val volleyError = volleyErrorParser.parse(error)
            // A null parse result fails both checks, so the original error is rethrown.
            return if (volleyError?.errorCode == 105 || volleyError?.message == "User is required.") {
                listOf(getFallbackGenderOption())
            } else {
                throw error
            }
        }
    }

    companion object
}
