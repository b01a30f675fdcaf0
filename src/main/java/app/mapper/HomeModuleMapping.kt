/*
 * Converts remote home-module payloads into dashboard items. toHomeModule picks one mapper per
 * payload variant. Each mapper fills missing optional text, flags and lists with empty values. It
 * throws IllegalStateException through error() when a required visit id, schedule instance or
 * waitlisting is absent. Status strings are matched exactly, and any unrecognised or null string
 * lands in each when block's last branch.
 */
package app.mapper

import app.model3.DashboardItem
import app.model3.ReservationStatus
import app.model3.ReviewFilter
import app.model3.UiSelection
import com.weldaza.fma.core.data.remote.model.HomeModuleData

fun HomeModuleData.WelcomeMessage.toWelcomeMessage() = DashboardItem.WelcomeMessageEntity(
    title = title.orEmpty(),
    body = body.orEmpty(),
)

/**
 * Throws if visitId is null, then checks the statuses, and throws last if scheduleInstance is
 * null. A Waitlisted enrollment also needs waitlisting data on the schedule instance.
 */
fun HomeModuleData.NextClassVisit.toNextClassVisit(): DashboardItem.NextClassVisitEntity {
    val visitId = visitId ?: error("visitId is required")
    // "Booked" gives NotReserved, "Waitlisted" gives Waitlisted and "SignedIn" gives Reserved. Any
    // other value, including null, becomes Cancelled.
    val enrollmentStatus = when (enrollmentStatus) {
        "Booked" -> ReservationStatus.NotReserved
        "Waitlisted" -> {
            // Id and position come from the payload, so a waitlist position of 3 yields
            // Waitlisted(id, 3).
            val waitlisting = scheduleInstance?.waitlisting ?: error("waitlisting is required")
            ReservationStatus.Waitlisted(waitlisting.id, waitlisting.position)
        }

        "SignedIn" -> ReservationStatus.Reserved
        else -> ReservationStatus.Cancelled
    }
    // Uses the same table as the appointment mapper, so a null or unknown string maps to
    // TertiaryChoice.
    val cancellableStatus = when (cancellabilityStatus) {
        "EarlyCancellable" -> UiSelection.NoneSelected
        "LateCancellable" -> UiSelection.PrimaryChoice
        "NotCancellable" -> UiSelection.SecondaryChoice
        else -> UiSelection.TertiaryChoice
    }
    return DashboardItem.NextClassVisitEntity(
        visitId = visitId,
        enrollmentStatus = enrollmentStatus,
        cancellabilityStatus = cancellableStatus,
        scheduleInstance = scheduleInstance?.toClassSchedule() ?: error("scheduleInstance is required"),
    )
}

/**
 * Here visitId and scheduleInstance are checked only while building the entity, after both status
 * strings are translated.
 */
fun HomeModuleData.NextAppointmentVisit.toNextAppointmentVisit(): DashboardItem.NextAppointmentVisitEntity {
    // "Confirmed" maps to Filtered and "Booked" to Unfiltered. Every other value, including null,
    // maps to Hidden.
    val enrollmentStatus = when (enrollmentStatus) {
        "Confirmed" -> ReviewFilter.Filtered
        "Booked" -> ReviewFilter.Unfiltered
        else -> ReviewFilter.Hidden
    }
    val cancellableStatus = when (cancellabilityStatus) {
        "EarlyCancellable" -> UiSelection.NoneSelected
        "LateCancellable" -> UiSelection.PrimaryChoice
        "NotCancellable" -> UiSelection.SecondaryChoice
        else -> UiSelection.TertiaryChoice
    }
    return DashboardItem.NextAppointmentVisitEntity(
        visitId = visitId ?: error("visitId is required"),
        enrollmentStatus = enrollmentStatus,
        cancellabilityStatus = cancellableStatus,
        scheduleInstance = scheduleInstance?.toAppointmentInstance() ?: error("scheduleInstance is required")
    )
}

/**
 * A null videos list yields an empty list instead of failing.
 */
fun HomeModuleData.NewVideos.toNewVideos() = DashboardItem.NewVideosEntity(
    videos = videos?.map { it.toVideoModule() }.orEmpty(),
)

/**
 * A null hasMoreClasses becomes false, and a null classes list becomes empty.
 */
fun HomeModuleData.UpcomingClasses.toUpcomingClasses() = DashboardItem.UpcomingClassesEntity(
    hasMoreClasses = hasMoreClasses ?: false,
    classes = classes?.map { it.toClassSchedule() }.orEmpty(),
)

/**
 * review stays null when absent, but visitId and scheduleInstance must be present or this throws.
 */
fun HomeModuleData.LastClassVisit.toLastClassVisit() = DashboardItem.LastClassVisitEntity(
    visitId = visitId ?: error("visitId is required"),
    review = review?.toVisitReview(),
    scheduleInstance = scheduleInstance?.toClassSchedule() ?: error("scheduleInstance is required"),
)

fun HomeModuleData.LastAppointmentVisit.toLastAppointmentVisit() =
    DashboardItem.LastAppointmentVisitEntity(
        visitId = visitId ?: error("visitId is required"),
        review = review?.toVisitReview(),
        scheduleInstance = scheduleInstance?.toAppointmentInstance() ?: error("scheduleInstance is required")
    )

/**
 * Both mappers return fixed entities that carry none of the payload's data.
 */
fun HomeModuleData.NoUpcomingVisit.toNoUpcomingVisit() = DashboardItem.EmptyStateEntity

fun HomeModuleData.Unknown.toUnknown() = DashboardItem.PlaceholderEntity

/**
 * The when has no else branch, so each payload variant needs its own line here.
 */
fun HomeModuleData.toHomeModule(): DashboardItem = when (this) {
    is HomeModuleData.LastAppointmentVisit -> toLastAppointmentVisit()

    is HomeModuleData.LastClassVisit -> toLastClassVisit()

    is HomeModuleData.NewVideos -> toNewVideos()

    is HomeModuleData.NextAppointmentVisit -> toNextAppointmentVisit()

    is HomeModuleData.NextClassVisit -> toNextClassVisit()

    is HomeModuleData.NoUpcomingVisit -> toNoUpcomingVisit()

    is HomeModuleData.UpcomingClasses -> toUpcomingClasses()

    is HomeModuleData.WelcomeMessage -> toWelcomeMessage()

    // Unknown is matched by equality as an object, not with an is check.
    HomeModuleData.Unknown -> HomeModuleData.Unknown.toUnknown()
}
