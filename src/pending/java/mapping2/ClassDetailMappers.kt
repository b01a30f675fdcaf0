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

fun LastVisitState.toOrder() =
    RatingEntity(
        id = reviewId ?: 0,
        rating = reviewRating ?: 0,
        reviewType = if (type == VisitType.APPOINTMENT) {
            ReviewType.APPOINTMENT
        } else {
            ReviewType.CLASS
        },
        text = reviewBody ?: "",
        responseState = ResponseState.Unresponded,
        createdDate = Date(),
        createdOnTimestamp = 0,
        modifiedTimestamp = 0,
        location = LocationEntity(
            id = siteId.toInt(),
            type = 0,
            timestamp = 0,
            name = "",
            address = AddressEntity("", "", "", "", ""),
            profileImageUrl = "",
            mediumImageUrl = "",
            timezone = ZoneId.systemDefault()
        ),
        staff = StaffEntity(
            id = 0,
            firstName = "",
            lastName = "",
            imageUrl = staffImageUrl ?: "",
            bio = "",
            isMale = false
        ),
        userProfile = ConnectUserProfile(
            id = NumericId.zero(),
            apiUserName = "",
            identityEmailAddress = "",
            identityFirstName = "",
            identityLastName = "",
            identityPhoneNumber = "",
            identityUserName = "",
            firstName = "",
            lastName = "",
            imageUrl = "",
            isMale = false,
            primarySiteId = "",
            primaryStudioId = "",
            identityUserId = IdentityUserId.empty(),
            clients = emptyList(),
            birthDate = LocalDate.MAX
        ),
        classId = if (type == VisitType.APPOINTMENT) { instanceId } else { visitId },
        className = name
    )

fun LastVisitState.toProgram() =
    VisitEntity(
        type = if (type == VisitType.APPOINTMENT) { ProgramType.APPOINTMENT } else { ProgramType.CLASS },
        title = name,
        imageUrl = "",
        visitId = visitId,
        scheduleTime = ScheduleTime.TbdStartDate(LocalDate.MIN),
        location = LocationEntity(
            id = siteId.toInt(),
            type = 0,
            timestamp = 0,
            name = "",
            address = AddressEntity("", "", "", "", ""),
            profileImageUrl = "",
            mediumImageUrl = "",
            timezone = ZoneId.systemDefault()
        ),
        staffRecord = StaffRecord.Named(
            staff = StaffEntity(
                id = 0,
                firstName = "",
                lastName = "",
                imageUrl = staffImageUrl ?: "",
                bio = "",
                isMale = false
            )
        ),
        isCompleted = false,
        bookingDetails = if (type == VisitType.APPOINTMENT) {
            BookingDetails.AppointmentBooking(
                details = AppointmentDetailsEntity(
                    durationInMinutes = 0,
                    appointmentId = instanceId,
                    appointmentUnit = UnitParcelable.Unspecified,
                    bookableItemName = ""
                )
            )
        } else {
            BookingDetails.ClassBooking(
                classDetails = ClassVisitDetailsEntity(
                    visitId = 0,
                    scheduleId = instanceId,
                    isLateCancelable = true,
                    isSignedIn = false,
                    waitlistStatus = WaitlistStatus.Empty,
                    slotsLeft = 0,
                    remainingCredits = 0f,
                    classUnit = UnitParcelable.Unspecified,
                    hybrid = LivestreamSource.LivestreamNone
                )
            )
        },
        reviews = ReviewEvent2.Skipped
    )
