/*
 * Suspending lookup of gender options for a query, with a nullable FetchSource.
 */
package app.remote

import app.search.FindGenderOptionsParam
import app.model3.GenderOptionEntity

interface AvailabilityRepository {
    suspend fun fetchAvailability(param: FindGenderOptionsParam, source: FetchSource?): List<GenderOptionEntity>
}
