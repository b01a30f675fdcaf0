/*
 * Rebuilds full rating and visit entities from the slimmer LastVisitState. Only the ids, name,
 * site, staff image and review fields carry over. Every other field is filled with zeros, empty
 * strings, the system-default zone, the current time, or sentinel dates such as LocalDate.MAX and
 * LocalDate.MIN. Both builders branch on whether the visit is an APPOINTMENT, and any other type
 * is treated as a class.
 */
package mapping2

import app.formfields.ReviewEvent2
import app.home.LastVisitState
import app.home.VisitType
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.domain.ProgramType
import feature.auth.model.NumericId
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import app.model3.AddressEntity
import app.model3.AppointmentDetailsEntity
import app.model3.BookingDetails
import app.model3.ClassVisitDetailsEntity
import app.model3.ConnectUserProfile
import app.model3.LivestreamSource
import app.model3.LocationEntity
import app.model3.RatingEntity
import app.model3.ResponseState
import app.model3.ReviewType
import app.model3.ScheduleTime
import app.model3.StaffEntity
import app.model3.StaffRecord
import app.model3.UnitParcelable
import app.model3.VisitEntity
import app.model3.WaitlistStatus

/**
 * A missing review becomes id 0, rating 0 and empty text, and createdDate is the moment of the
 * call. For visitId, appointments use instanceId while classes use visitId.
 */
fun LastVisitState.toOrder() =
    RatingEntity(
        id = reviewId ?: 0,
        rating = reviewRating ?: 0,
        reviewType = if (type == VisitType.APPOINTMENT) {
            ReviewType.APPOINTMENT
        } else {
            // Every non-APPOINTMENT type, not only CLASS, gets the class review type.
            ReviewType.CLASS
        },
        text = reviewBody ?: "",
        responseState = ResponseState.Unresponded,
        createdDate = Date(),
        upVotes = 0,
        downVotes = 0,
        locationInfo = LocationEntity(
            siteId = siteId.toInt(),
            locationId = 0,
            masterLocationId = 0,
            studioName = "",
            address = AddressEntity("", "", "", "", ""),
            locationName = "",
            phoneNumber = "",
            timezone = ZoneId.systemDefault()
        ),
        staffInfo = StaffEntity(
            id = 0,
            firstName = "",
            lastName = "",
            imageUrl = staffImageUrl ?: "",
            bio = "",
            isAssistant = false
        ),
        connectUserInfo = ConnectUserProfile(
            id = NumericId.zero(),
            username = "",
            firstName = "",
            lastName = "",
            address = "",
            city = "",
            state = "",
            zip = "",
            gender = "",
            country = "",
            marketingOptIn = false,
            mobilePhone = "",
            profileImageUrl = "",
            identityUserId = IdentityUserId.empty(),
            corporationNames = emptyList(),
            birthDate = LocalDate.MAX
        ),
        visitId = if (type == VisitType.APPOINTMENT) { instanceId } else { visitId },
        visitName = name
    )

/**
 * The date becomes a TBD of LocalDate.MIN because LastVisitState holds only a formatted string.
 * Unlike toOrder, siteVisitId is always visitId, and the instance id goes into the booking details
 * instead.
 */
fun LastVisitState.toProgram() =
    VisitEntity(
        programType = if (type == VisitType.APPOINTMENT) { ProgramType.APPOINTMENT } else { ProgramType.CLASS },
        name = name,
        description = "",
        siteVisitId = visitId,
        dateTime = ScheduleTime.TbdStartDate(LocalDate.MIN),
        location = LocationEntity(
            siteId = siteId.toInt(),
            locationId = 0,
            masterLocationId = 0,
            studioName = "",
            address = AddressEntity("", "", "", "", ""),
            locationName = "",
            phoneNumber = "",
            timezone = ZoneId.systemDefault()
        ),
        staffState = StaffRecord.Named(
            staff = StaffEntity(
                id = 0,
                firstName = "",
                lastName = "",
                imageUrl = staffImageUrl ?: "",
                bio = "",
                isAssistant = false
            )
        ),
        maskStaff = false,
        details = if (type == VisitType.APPOINTMENT) {
            // Appointment details carry instanceId as visitDataId, with appointment type id 0,
            // empty notes and cancellability UnitParcelable.One.
            BookingDetails.AppointmentBooking(
                appointmentDetails = AppointmentDetailsEntity(
                    appointmentTypeId = 0,
                    visitDataId = instanceId,
                    cancellabilityStatus = UnitParcelable.One,
                    notes = ""
                )
            )
        } else {
            // Class details carry instanceId as classInstanceId, zeroed review statistics, an
            // empty waitlist, no livestream, and the same UnitParcelable.One cancellability.
            BookingDetails.ClassBooking(
                classDetails = ClassVisitDetailsEntity(
                    classId = 0,
                    classInstanceId = instanceId,
                    signedIn = false,
                    substituteStaff = false,
                    waitlisting = WaitlistStatus.Empty,
                    totalReviews = 0,
                    averageReviewRating = 0f,
                    cancellabilityStatus = UnitParcelable.One,
                    contentFormatEntity = LivestreamSource.LivestreamNone
                )
            )
        },
        ratingState = ReviewEvent2.Skipped
    )
