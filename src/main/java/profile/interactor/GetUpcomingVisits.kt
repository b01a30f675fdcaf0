/*
 * Streams the user's upcoming visits from the repository, adjusted by per-site settings. invoke
 * builds a query from the param, then either forwards getVisits or emits one empty list when no
 * query can be built. getVisits maps every repository emission, looking up settings for each
 * visit's site.
 */
package profile.interactor

import app.logout.GetVisitsParam
import app.model2.ClassVisitsQuery
import app.model3.BookingDetails
import app.model3.FlowUseCase
import app.model3.VisitEntity
import app.remote.VisitRepository
import app.sitesettings.GetSiteSettingsParam
import feature.location.interactor.GetSiteSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetUpcomingVisits(
    private val getUpcomingVisitsRequestBuilder: VisitsRequestBuilder,
    private val userVisitsRepository: VisitRepository,
    private val getSiteSettings: GetSiteSettings
) : FlowUseCase<GetVisitsParam, List<VisitEntity>> {
    override operator fun invoke(param: GetVisitsParam?): Flow<List<VisitEntity>> = flow {
        val request = getUpcomingVisitsRequestBuilder(param)
        if (request != null) {
            emitAll(getVisits(request))
        } else {
            emit(listOf())
        }
    }

    /**
     * Site settings are fetched with a suspending call once per visit in every emission, so a list
     * of 5 visits makes 5 lookups.
     */
    private suspend fun getVisits(request: ClassVisitsQuery): Flow<List<VisitEntity>> {
        return userVisitsRepository.getUserVisits(request).map { visits ->
            visits.results.map { visit ->
                val constraints = getSiteSettings.asSuspending(GetSiteSettingsParam(visit.location.siteId.toString()))
                // Clear the substitute flag on class bookings when the site settings turn it off
                if (visit.details is BookingDetails.ClassBooking && !constraints.substituteInRed) {
                    // Only substituteStaff changes, on a copy of the class details; other visits
                    // and booking kinds pass through unchanged.
                    val updatedDetails = BookingDetails.ClassBooking(
                        visit.details.classDetails.copy(substituteStaff = false)
                    )
                    visit.copy(details = updatedDetails)
                } else visit
            }
        }
    }
}
