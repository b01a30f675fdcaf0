/*
 * Turns a VisitEntity into view models for the schedule screens: toScheduleItem builds a past
 * visit and toDetails an upcoming one, both from the same small text helpers. Each helper branches
 * on ScheduleTime, where timed visits carry start and end ZonedDateTime values and TBD visits only
 * a date, so most TBD branches give empty strings. Class-only data such as metrics, spot
 * reservation, waitlist and livestream is reached through an as? cast to ClassBooking, so
 * appointment bookings fall back to null or defaults. The helpers hold no state; isUpcoming alone
 * reads the current clock.
 */
package app.profile.merge

import android.content.Context
import app.datetime.DateFormatters
import app.datetime.DateRanges
import app.datetime.DurationFormatter
import app.datetime.ZoneLabels
import app.formfields.DirectionState
import app.formfields.EmptyActionItem
import app.formfields.PreviousVisitView
import app.formfields.ProfileAction
import app.formfields.ReviewEvent2
import app.formfields.SpotReservationView
import app.formfields.UpcomingVisitView
import app.model3.BookingDetails
import app.model3.LivestreamSource
import app.model3.ScheduleTime
import app.model3.StaffRecord
import app.model3.VisitEntity
import app.model3.WaitlistStatus
import com.weldaza.horizonfitnesscenter.R
import fitness.metrics.VisitMetricsEntity
import mapping2.formatDateOrEmpty
import mapping2.formatDateTimeOrEmpty
import review.ReviewAction
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale

/**
 * Named and Substitute give the same formatted text with the staff's full name, and Unspecified
 * gives an empty string so no instructor line is shown.
 */
fun VisitEntity.getInstructorLabel(context: Context): String {
    return when (val currentState = staffState) {
        is StaffRecord.Unspecified -> {
            ""
        }
        is StaffRecord.Named -> {
            val fullName = currentState.staff.fullName()
            context.getString(R.string.profile_schedule_visit_instructor, fullName)
        }
        is StaffRecord.Substitute -> {
            val fullName = currentState.staff.fullName()
            context.getString(R.string.profile_schedule_visit_instructor, fullName)
        }
    }
}

/**
 * Only class bookings carry metrics; an appointment booking, or a class without metrics, returns
 * null.
 */
fun VisitEntity.getVisitMetrics(): VisitMetricsEntity? {
    return (details as? BookingDetails.ClassBooking)?.classDetails?.visitMetricsEntity
}

/**
 * A timed visit stays upcoming until its end passes, so one in progress still counts; a TBD visit
 * counts only when its date is after today, so one dated today does not.
 */
fun VisitEntity.isUpcoming(): Boolean {
    return when (val currentState = dateTime) {
        is ScheduleTime.StartDateTime -> currentState.endDateTime.isAfter(ZonedDateTime.now())
        is ScheduleTime.TbdStartDate -> currentState.startDate.isAfter(LocalDate.now())
    }
}

/**
 * Formats the start as month and day, from the zoned start for timed visits or the bare date for
 * TBD ones; a null result becomes an empty string.
 */
fun VisitEntity.getDateText(): String {
    return when (val currentState = dateTime) {
        is ScheduleTime.StartDateTime -> DateRanges.formatZonedDate(
            dateTime = currentState.startDateTime,
            dateFormatter = DateFormatters.getMonthDayFormatter()
        )
        is ScheduleTime.TbdStartDate -> DateRanges.formatDate(
            date = currentState.startDate,
            dateFormatter = DateFormatters.getMonthDayFormatter()
        )
    }.orEmpty()
}

/**
 * For timed visits the formatted start-to-end duration is wrapped in parentheses, and
 * isDurationDescription is passed through so one call gives the short form and another the
 * descriptive one; TBD visits give an empty string.
 */
fun VisitEntity.getDurationText(isDurationDescription: Boolean = false): String {
    return when (val currentState = dateTime) {
        is ScheduleTime.StartDateTime -> "(${DurationFormatter.formatDurationBetween(
            startTime = currentState.startDateTime,
            endTime = currentState.endDateTime,
            isDurationDescription = isDurationDescription
        )})"
        is ScheduleTime.TbdStartDate -> null
    }.orEmpty()
}

fun VisitEntity.getTimeRange(): String {
    return when (val currentState = dateTime) {
        is ScheduleTime.StartDateTime -> DurationFormatter.formatClockDurationBetween(
            startTime = currentState.startDateTime,
            endTime = currentState.endDateTime
        )
        is ScheduleTime.TbdStartDate -> ""
    }
}

/**
 * TBD visits show a localized placeholder string instead of a start time.
 */
fun VisitEntity.getTimeText(context: Context): String {
    return when (val currentState = dateTime) {
        is ScheduleTime.StartDateTime -> DateRanges.formatZonedDateTime(
            dateTime = currentState.startDateTime,
            showZoneNameIfOffsetIsDifferent = false
        )
        is ScheduleTime.TbdStartDate -> context.getString(R.string.enrollment_time_tbd)
    }.orEmpty()
}

/**
 * Labels the start instant using the location's time zone id; TBD visits give an empty string.
 */
fun VisitEntity.getLocalTime(): String {
    return when (val currentState = dateTime) {
        is ScheduleTime.StartDateTime -> ZoneLabels.instantZoneLabel(
            instant = currentState.startDateTime.toInstant(),
            zoneId = location.timezone.id
        )
        is ScheduleTime.TbdStartDate -> null
    }.orEmpty()
}

/**
 * Returns the location time zone's full display name in the default locale, or empty for TBD
 * visits; only the ScheduleTime kind is checked, not its date.
 */
fun VisitEntity.getDayName(): String {
    return when (dateTime) {
        is ScheduleTime.StartDateTime -> location.timezone.getDisplayName(TextStyle.FULL, Locale.getDefault())
        is ScheduleTime.TbdStartDate -> null
    }.orEmpty()
}

/**
 * The receiver's data is not read; the title, body and action label all come from string
 * resources.
 */
fun DirectionState.DirectionEmpty.toUpcomingEmptyState(context: Context): EmptyActionItem {
    val title = context.getString(R.string.profile_schedule_upcoming_empty_header)
    val body = context.getString(R.string.profile_schedule_upcoming_empty_subheader)
    val actionText = context.getString(R.string.profile_schedule_upcoming_empty_button_action_label)
    val action = ProfileAction.LabelAction(actionText)

    return EmptyActionItem(title, body, action)
}

fun VisitEntity.toScheduleItem(context: Context): PreviousVisitView {
    // Skipped ratings offer rate-and-review, reviewed visits offer editing the review, and
    // dismissed ones hide the button.
    val reviewAction: ReviewAction = when (ratingState) {
        is ReviewEvent2.Skipped -> {
            ReviewAction.RateAndReviewAction(context)
        }
        is ReviewEvent2.VisitReviewed -> {
            ReviewAction.EditReviewAction(context)
        }
        is ReviewEvent2.Dismissed -> {
            ReviewAction.Hidden
        }
    }
    return PreviousVisitView(
        startDate = getDateText(),
        startTime = getTimeText(context),
        timeZone = getLocalTime(),
        timeZoneName = getDayName(),
        duration = getDurationText(),
        durationDescription = getDurationText(true),
        className = name,
        staffName = getInstructorLabel(context),
        locationName = location.locationName,
        spotReservationView = getInstructorInfo(),
        actionButtonState = reviewAction,
        ratingState = ratingState,
        displayDurationInMinutes = getTimeRange(),
        metricsDisplayDate = dateTime.formatDateOrEmpty(),
        metricsDisplayTimeWithZone = dateTime.formatDateTimeOrEmpty(),
        siteId = location.siteId.toLong(),
        visitMetricsEntity = getVisitMetrics(),
    )
}

/**
 * Only class bookings that have a spot reservation produce a view; appointments and classes
 * without one return null.
 */
fun VisitEntity.getInstructorInfo(): SpotReservationView? {
    val spotReservation = (details as? BookingDetails.ClassBooking)
        ?.classDetails
        ?.spotReservation
    if (spotReservation != null) {
        return SpotReservationView(
            spotNumber = spotReservation.spotId.value,
            groupName = spotReservation.groupName,
            iconUrl = spotReservation.iconUrl
        )
    }

    return null
}

fun VisitEntity.toDetails(context: Context): UpcomingVisitView {
    val classDetails = (details as? BookingDetails.ClassBooking)?.classDetails
    val waitListStatus = classDetails?.waitlisting ?: WaitlistStatus.Empty
    // Position 0 stands for both no waitlist and a missing entity, so only positive positions are
    // shown, e.g. position 3 becomes "#3".
    val waitlistPosition = (waitListStatus as? WaitlistStatus.Waitlist)?.entity?.position ?: 0
    val livePosition = if (waitlistPosition > 0) {
        String.format(Locale.getDefault(), "#%1\$d", waitlistPosition)
    } else {
        ""
    }

    // Only the LivestreamMindbody content format yields a link; other formats and appointment
    // bookings leave it null.
    val link = (classDetails?.contentFormatEntity as? LivestreamSource.LivestreamMindbody)?.livestreamUrl

    // The cancellability status is read from whichever booking kind this is, so appointments get a
    // cancel action too.
    val cancelAction = ReviewAction.CancelAction(
        when (val bookingData = details) {
            is BookingDetails.ClassBooking -> bookingData.classDetails.cancellabilityStatus
            is BookingDetails.AppointmentBooking -> bookingData.appointmentDetails.cancellabilityStatus
        },
        context
    )

    // The secondary action joins the class's livestream (hidden for a class not streamed live)
    val livestreamAction = link?.let { ReviewAction.OpenLivestreamAction(it, context) } ?: ReviewAction.Hidden

    return UpcomingVisitView(
        startDate = getDateText(),
        startTime = getTimeText(context),
        timeZone = getLocalTime(),
        timeZoneName = getDayName(),
        duration = getDurationText(),
        durationDescription = getDurationText(true),
        waitlistPosition = livePosition,
        className = name,
        staffName = getInstructorLabel(context),
        substituteStaff = classDetails?.substituteStaff ?: false,
        locationName = location.locationName,
        spotReservationView = getInstructorInfo(),
        primaryActionButtonState = cancelAction,
        secondaryActionButton = livestreamAction,
    )
}
