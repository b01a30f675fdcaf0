/*
 * Builds the profile screen's visit list as a flow. Previous visits are first merged with reviews
 * to set each entry's rating state, then combined with upcoming visits. When a subscriber client
 * id is available, class bookings from both lists are checked for spot reservations, and confirmed
 * ones are written onto their class details. The emitted list holds the upcoming entries, or an
 * empty marker, followed by the previous entries.
 */
package profile.interactor

import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.logout.GetVisitsParam
import app.model.entity.BookingTimeframe
import app.model.ClassInstanceId
import app.model.ClassLocationId
import app.model.ClassSiteId
import app.model.SpotReservation
import app.model3.BookingDetails
import app.model3.FlowUseCase
import app.formfields.DirectionState
import app.formfields.ReviewEvent2
import app.mapper2.toClientIdString
import usecase.ReservationLookup
import com.mindbodyonline.domain.ProgramType
import com.mindbodyonline.syrenix.domain.ClassLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetProfileScheduleVisits(
    private val getGymSettings: GymSettingsFlow,
    private val getUpcomingVisits: GetUpcomingVisits,
    private val getPreviousVisits: GetPreviousVisits,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase,
    private val getReservation: ReservationLookup,
    private val getReviews: GetReviews
) : FlowUseCase<Unit, List<DirectionState>> {

  /**
   * combine emits again whenever previous visits, reviews or upcoming visits emit once all three
   * have produced a value, and each emission reruns the rating and reservation steps.
   */
  override operator fun invoke(param: Unit?): Flow<List<DirectionState>> = combine(
      getPreviousVisits.invoke(previousQuery)
          .combine(getReviews.invoke()) { previousVisits, reviews ->
            // Updated the previous visit list to have the correct review state
            previousVisits.apply {
              // apply returns the same list, so rating states are set in place on the previous
              // entries that are passed on.
              forEach { directionState ->
                val siteVisitId = when (val details = directionState.details) {
                  is BookingDetails.AppointmentBooking -> {
                    details.appointmentDetails.visitDataId
                  }

                  else -> directionState.siteVisitId
                }
                // Appointments match reviews by visitDataId and other bookings by siteVisitId.
                // Disabled class reviews or an id of 0 gives Dismissed, a matching review gives
                // VisitReviewed, and no match gives Skipped.
                directionState.ratingState =
                    if (
                        getGymSettings.getGymSettings().enableClassReviews
                        && siteVisitId != 0L
                    ) {
                      val visitReview = reviews.firstOrNull { review ->
                        review.visitId == siteVisitId
                      }
                      if (visitReview == null) {
                        ReviewEvent2.Skipped
                      } else {
                        ReviewEvent2.VisitReviewed(visitReview)
                      }
                    } else {
                      ReviewEvent2.Dismissed
                    }
              }
            }
          },
      getUpcomingVisits.invoke(upcomingQuery)
  ) { previous, upcoming ->
    val id = getSelectedSubscriberClientId()
    // Without a selected client id no lookup runs, and bookings keep whatever spotReservation they
    // already had.
    if (id != null) {
      val classes = (upcoming + previous)
          .filter { it.programType == ProgramType.CLASS }
          .mapNotNull { purchaseRequest ->
            (purchaseRequest.details as? BookingDetails.ClassBooking)
                ?.classDetails
                ?.to(purchaseRequest.location)
          }
          .associateBy {
            // associateBy keeps the last pair for a key, so when an upcoming and a previous class
            // share an instance id, the previous one receives the reservation.
            ClassInstanceId(it.first.classInstanceId.toString())
          }

      if (classes.isNotEmpty()) {
        // Locations keep the same ClassInstanceId keys as classes, so reservation results can be
        // matched back to their bookings.
        val locations = classes.mapValues { pair ->
          ClassLocation(
              id = ClassLocationId(pair.value.second.locationId.toString()),
              siteId = ClassSiteId(pair.value.second.siteId.toString())
          )
        }
        // Attach confirmed spot reservations to the matching class bookings
        getReservation
            .findReservations(id.toClientIdString(), locations)
            .filterValues { it.status == SpotReservation.ReservationStatus.CONFIRMED }
            .forEach { entry ->
              classes[entry.key]?.first?.spotReservation = entry.value
            }
      }
    }
    mutableListOf<DirectionState>().apply {
      // Only the upcoming section gets an empty marker; when there are no previous visits, nothing
      // is added after it.
      if (upcoming.isEmpty()) {
        add(DirectionState.DirectionEmpty(BookingTimeframe.UPCOMING))
      } else {
        addAll(
            upcoming.map {
              DirectionState.DirectionAvailable(it, timeframe = BookingTimeframe.UPCOMING)
            }
        )
      }

      addAll(
          previous.map {
            DirectionState.DirectionAvailable(it, timeframe = BookingTimeframe.PREVIOUS)
          }
      )
    }

  }

  companion object {
    /**
     * Both queries request VISIT_LIMIT - 1, which is 7 visits per timeframe.
     */
    internal const val VISIT_LIMIT = 8
    private val upcomingQuery =
        GetVisitsParam(
            limit = VISIT_LIMIT - 1,
            dateRangeDefault = 1,
            promotedOnly = true,
            showAccountWalk = true,
            showAllFamilyVisits = true,
            showClientInfo = true,
            direction = BookingTimeframe.UPCOMING,
        )

    /**
     * Differs from upcomingQuery only in having promotedOnly set to false and in its direction.
     */
    private val previousQuery =
        GetVisitsParam(
            limit = VISIT_LIMIT - 1,
            dateRangeDefault = 1,
            promotedOnly = false,
            showAccountWalk = true,
            showAllFamilyVisits = true,
            showClientInfo = true,
            direction = BookingTimeframe.PREVIOUS,
        )
  }
}
