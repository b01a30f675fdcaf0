/*
 * Turns dashboard visit entities into home-screen states: past appointment and class visits become
 * LastVisitState, and upcoming ones become NextVisitState. For past visits the schedule time
 * becomes one display string, either date and time joined by " | " or the date plus a localized
 * TBD label when only a date is known. The formatDateOrEmpty and formatDateTimeOrEmpty helpers
 * fill the metrics fields and give empty strings for TBD times. Appointments always get
 * NoReservation, while classes map their own spot reservation through toBookingInfo.
 */
package mapping2

import app.datetime.currentLocale
import app.datetime.localDateTimeZoneLabel
import app.datetime.toDisplayDate
import app.datetime.toDisplayTime
import app.datetime.toZonedDisplayDate
import app.home.LastVisitState
import app.home.NextVisitState
import app.home.SpotReservationState
import app.home.VisitType
import com.weldaza.fma.Application
import com.weldaza.horizonfitnesscenter.R
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import app.model3.DashboardItem
import app.model3.LivestreamSource
import app.model3.ScheduleTime

/**
 * Past appointment: instanceId comes from the schedule instance id, the three review fields are
 * null when there is no review, and the spot reservation is fixed to NoReservation.
 */
fun DashboardItem.LastAppointmentVisitEntity.toAppointmentModel() = LastVisitState(
    visitId = visitId,
    type = VisitType.APPOINTMENT,
    siteId = scheduleInstance.location.siteId,
    instanceId = scheduleInstance.id,
    staffImageUrl = scheduleInstance.staff.nameOf(),
    name = scheduleInstance.name,
    dateTime = scheduleInstance.scheduleTime.let {
        // A StartDateTime gives "zoned date | time"; a TbdStartDate has no time, so the TBD string
        // resource fills the time slot instead.
        val startDate = when (it) {
            is ScheduleTime.StartDateTime -> it.startDateTime.toZonedDisplayDate(currentLocale()) + " | " +
                it.startDateTime.toDisplayTime()
            is ScheduleTime.TbdStartDate -> it.startDate.toDisplayDate(currentLocale()) + " | " +
                Application.instance().getString(R.string.enrollment_time_tbd)
        }
        startDate
    }, reviewId = review?.reviewId,
    reviewRating = review?.rating,
    reviewBody = review?.body,
    spotReservationState = SpotReservationState.NoReservation,
    durationInMinutes = scheduleInstance.durationInMinutes,
    metricsDisplayDate = scheduleInstance.scheduleTime.formatDateOrEmpty(),
    metricsDisplayTimeWithZone = scheduleInstance.scheduleTime.formatDateTimeOrEmpty()
)

/**
 * Same shape as the appointment mapper, but it reads classInstanceId and date instead of id and
 * scheduleTime, and it keeps the class's own spot reservation.
 */
fun DashboardItem.LastClassVisitEntity.toClassModel() = LastVisitState(
    visitId = visitId,
    type = VisitType.CLASS,
    siteId = scheduleInstance.location.siteId,
    instanceId = scheduleInstance.classInstanceId,
    staffImageUrl = scheduleInstance.staff.nameOf(),
    name = scheduleInstance.name,
    dateTime = scheduleInstance.date.let {
        // Formatting is identical to the appointment case, so both display strings stay
        // consistent.
        val startDate = when (it) {
            is ScheduleTime.StartDateTime -> it.startDateTime.toZonedDisplayDate(currentLocale()) + " | " +
                it.startDateTime.toDisplayTime()
            is ScheduleTime.TbdStartDate -> it.startDate.toDisplayDate(currentLocale()) + " | " +
                Application.instance().getString(R.string.enrollment_time_tbd)
        }
        startDate
    },
    reviewId = review?.reviewId,
    reviewRating = review?.rating,
    reviewBody = review?.body,
    spotReservationState = scheduleInstance.spotReservation.toBookingInfo(),
    durationInMinutes = scheduleInstance.durationInMinutes,
    metricsDisplayDate = scheduleInstance.date.formatDateOrEmpty(),
    metricsDisplayTimeWithZone = scheduleInstance.date.formatDateTimeOrEmpty()
)

/**
 * Upcoming appointment: the ScheduleTime is passed on unformatted, content format is fixed to
 * LivestreamNone, enrollment goes through toStatus and cancellation through toCancellable.
 */
fun DashboardItem.NextAppointmentVisitEntity.toAppointmentRecord() = NextVisitState(
    visitId = visitId,
    type = VisitType.APPOINTMENT,
    instanceId = scheduleInstance.id,
    contentFormat = LivestreamSource.LivestreamNone,
    name = scheduleInstance.name,
    dateTime = scheduleInstance.scheduleTime,
    siteId = scheduleInstance.location.siteId,
    staffImageUrl = scheduleInstance.staff.nameOf(),
    enrollmentState = enrollmentStatus.toStatus(),
    cancellationState = cancellabilityStatus.toCancellable(),
    spotReservationState = SpotReservationState.NoReservation
)

/**
 * Upcoming class: unlike appointments, it keeps the instance's livestream content format and maps
 * enrollment through toReservationState.
 */
fun DashboardItem.NextClassVisitEntity.toClassRecord() = NextVisitState(
    visitId = visitId,
    type = VisitType.CLASS,
    instanceId = scheduleInstance.classInstanceId,
    contentFormat = scheduleInstance.contentFormat,
    name = scheduleInstance.name,
    dateTime = scheduleInstance.date,
    siteId = scheduleInstance.location.siteId,
    staffImageUrl = scheduleInstance.staff.nameOf(),
    enrollmentState = enrollmentStatus.toReservationState(),
    cancellationState = cancellabilityStatus.toCancellable(),
    spotReservationState = scheduleInstance.spotReservation.toBookingInfo()
)

/**
 * Returns a medium-style localized date for a known start and an empty string for TBD, so the
 * metrics date is never null.
 */
fun ScheduleTime.formatDateOrEmpty() =
    when (this) {
        is ScheduleTime.TbdStartDate -> ""
        is ScheduleTime.StartDateTime -> startDateTime.formatDate()
    }

/**
 * Same split as formatDateOrEmpty, but yields the short time with the zone label, and an empty
 * string for TBD.
 */
fun ScheduleTime.formatDateTimeOrEmpty() =
    when (this) {
        is ScheduleTime.TbdStartDate -> ""
        is ScheduleTime.StartDateTime -> startDateTime.formatDateTime()
    }

/**
 * Gives the short localized time, a space, then the zone label, for example "9:30 AM " plus the
 * label in a US English locale; when the label is null the string ends with a trailing space.
 */
fun ZonedDateTime.formatDateTime() =
    "${format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))} ${toLocalDateTime().localDateTimeZoneLabel(zone?.id) ?: ""}"

/**
 * The formatter uses the JVM default format locale, not the currentLocale() used for the display
 * strings above.
 */
fun ZonedDateTime.formatDate() = format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
