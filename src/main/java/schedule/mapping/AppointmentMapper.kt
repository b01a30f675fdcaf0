/*
 * Maps an AppointmentTypeVisit into the view models ScheduleItem, Visit, SessionType and Staff,
 * and into a cancel status. When a StaffEntity profile is passed in, it is used for the staff;
 * otherwise the staff is built from the visit's own Staff fields. Locations are built the same way
 * in both toScheduleItem and toVisit, from the site id, site location id and location name.
 */
package schedule.mapping

import app.model3.StaffEntity
import com.weldaza.fma.model.Location
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.model.Staff
import com.weldaza.fma.model.Visit
import com.mindbodyonline.domain.AppointmentTypeVisit
import com.mindbodyonline.domain.BelvaRaStatus
import org.apache.commons.lang3.time.DateFormatUtils

/**
 * Extension functions for mapping app-level entities to view data objects + ui model
 */
fun AppointmentTypeVisit.toScheduleItem(staff: StaffEntity?): ScheduleItem {
    val scheduleItem = ScheduleItem.Builder()
    val location = Location().apply {
        siteId = SiteID
        id = SiteLocationID
        name = LocationName
    }
    scheduleItem.location = location
    // ISO_DATETIME_FORMAT uses the pattern yyyy-MM-dd'T'HH:mm:ss with no time zone, so start and
    // end are rendered in the default zone's wall-clock time.
    val format = DateFormatUtils.ISO_DATETIME_FORMAT
    scheduleItem.startDateTimeString =
        format.format(startCal.time)
    scheduleItem.endDateTimeString =
        format.format(endCal.time)
    // A supplied profile overrides the visit's embedded staff.
    scheduleItem.staff = staff?.toStaffFromProfile() ?: this.toStaff()
    scheduleItem.sessionType = toSessionType()
    return scheduleItem.build()
}

fun AppointmentTypeVisit.toSessionType(): SessionType {
    return SessionType().apply {
        id = AppointmentTypeID
        name = Name
        programName = ProgramType
        description = AppointmentTypeDescription
    }
}

fun AppointmentTypeVisit.toStaff(): Staff {
    return Staff().apply {
        firstName = Staff.firstName
        lastName = Staff.lastName
        // Plain concatenation with no trim, unlike toStaffFromProfile, so an empty part leaves a
        // leading or trailing space.
        name = "${Staff.firstName} ${Staff.lastName}"
        imageUrl = Staff.imageUrl
        id = Staff.id
    }
}

fun StaffEntity.toStaffFromProfile(): Staff {
    return Staff().apply {
        firstName = this@toStaffFromProfile.firstName
        lastName = this@toStaffFromProfile.lastName
        // The trim drops the separator when one part is empty, so first name "Ana" with an empty
        // last name gives "Ana".
        name = "${this@toStaffFromProfile.firstName} ${this@toStaffFromProfile.lastName}".trim()
        imageUrl = this@toStaffFromProfile.imageUrl
        id = this@toStaffFromProfile.id
        bio = this@toStaffFromProfile.bio
    }
}

fun AppointmentTypeVisit.toCancelStatus(): BelvaRaStatus {
    // The checks run in this order, so a visit that is late-cancellable is never reported as
    // CANCELLABLE, and CANCELLED is returned only when neither cancellable check matches.
    return when {
        this.isLateCancellable() -> BelvaRaStatus.CANCELLABLE_LATE
        this.isEarlyCancellable() -> BelvaRaStatus.CANCELLABLE
        this.isCancelled() -> BelvaRaStatus.CANCELLED
        else -> BelvaRaStatus.NON_CANCELLABLE
    }
}

fun AppointmentTypeVisit.toVisit(staff: StaffEntity?): Visit =
    Visit().also { item ->
        item.location = Location().apply {
            siteId = this@toVisit.SiteID
            id = this@toVisit.SiteLocationID
            name = LocationName
        }
        item.id = VisitDataId
        item.name = Name // Use Name from AppointmentTypeVisit
        item.appointmentID = SiteVisitID.toInt()
        item.startDateTime = this.startCal.time
        item.endDateTime = this.endCal.time
        // The visit is confirmed only when no status has statusCodeId 9. An empty Statuses list
        // counts as confirmed, because all() returns true on an empty list.
        item.setConfirmed(this.Statuses.all { status -> status.statusCodeId != 9 })
        // This uses the same staff precedence as toScheduleItem.
        item.staff = staff?.toStaffFromProfile() ?: this.toStaff()
    }
