/*
 * Copies cached gym settings into the location settings entity field by field, converting only
 * three of them: two comma-separated strings become lists and the services sort order string
 * becomes a SortOrder enum constant. It is a single extension function that reads only its
 * receiver.
 */
package app.mapper

import app.cache.GymSettingsModel
import app.model3.SortOrder
import app.model3.WapLocationSettingsEntity

/**
 * Maps [GymSettingsModel] to [WapLocationSettingsEntity].
 */
fun GymSettingsModel.toAccountSettings(): WapLocationSettingsEntity {
    // Splitting a blank serviceCategoriesIdsFilter gives one empty piece, which the isNotEmpty
    // filter removes, so the result is an empty list; other pieces stay as unchecked strings.
    // SortOrder.valueOf throws IllegalArgumentException when servicesSortOrder matches no constant
    // name exactly, so one bad cached value fails the whole mapping.
    return WapLocationSettingsEntity(
        appointmentDescriptionLines = appointmentDescriptionLines,
        appointmentsDaysAhead = appointmentsDaysAhead,
        enableAddToCalendar = enableAddToCalendar,
        enableAppointmentBooking = enableAppointmentBooking,
        enableAppointments = enableAppointments,
        enableBookMultiple = enableBookMultiple,
        enableBuy = enableBuy,
        enableCCPayments = enableCCPayments,
        enableClassBooking = enableClassBooking,
        enableClassReviews = enableClassReviews,
        enableClasses = enableClasses,
        enableCreateAccount = enableCreateAccount,
        enableEditProfile = enableEditProfile,
        enableEnrollmentBooking = enableEnrollmentBooking,
        enableEnrollments = enableEnrollments,
        enableGeoFence = enableGeoFence,
        enableMembershipCard = enableMembershipCard,
        enablePerkville = enablePerkville,
        enableSingleDayEnrollments = enableSingleDayEnrollments,
        enableSubscriberTabsAppointments = enableSubscriberTabsAppointments,
        enableSubscriberTabsClasses = enableSubscriberTabsClasses,
        enableSubscriberTabsEnrollments = enableSubscriberTabsEnrollments,
        enableSubscriberTabsManagement = enableSubscriberTabsManagement,
        enableWhatsHot = enableWhatsHot,
        enabled = enabled,
        feedbackEmail = feedbackEmail,
        groupAppointmentPrograms = groupAppointmentPrograms,
        mboTabsDenyList = mboTabsDenyList.split(",").map {
            // Any piece that is not an integer maps to 0 and is then dropped, including the empty
            // piece from a blank string or a trailing comma, so "3,,x,7" gives [3, 7]; a literal 0
            // entry is dropped the same way.
            it.toIntOrNull() ?: 0
        }.filter { it != 0 },
        serviceCategoriesIdsFilter = serviceCategoriesIdsFilter
            .split(",")
            .filter { it.isNotEmpty() },
        showAppointmentLength = showAppointmentLength,
        showBookFilter = showBookFilter,
        showCanceledClasses = showCanceledClasses,
        showClassCapacity = showClassCapacity,
        showClassDuration = showClassDuration,
        showClassRoomInformation = showClassRoomInformation,
        showInstructorName = showInstructorName,
        showMap = showMap,
        showMembershipCardProfileInfo = showMembershipCardProfileInfo,
        showUserPhoto = showUserPhoto,
        sortAppointmentsByDate = sortAppointmentsByDate,
        barcodeType = barcodeType,
        servicesSortOrder = SortOrder.valueOf(servicesSortOrder),
        geoFenceAlarmThresholdMin = geoFenceAlarmThresholdMin,
        geoFenceRadiusMeters = geoFenceRadiusMeters
    )
}
