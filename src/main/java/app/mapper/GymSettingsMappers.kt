/*
 * Converts gym settings between the remote GymSettings model and WapLocationSettingsEntity, in
 * both directions. Reading turns nullable remote fields, many of them negatively named (disable…,
 * hide…), into positive enable/show flags, fills each gap with a default, and splits
 * comma-separated strings into lists. Writing inverts the flags again and joins the lists with
 * commas. It also takes enableLiveEdit from the passed FmxState and fills several GymSettings
 * fields with fixed values that the entity does not hold.
 */
package app.mapper

import app.model3.FmxState
import app.model3.SortOrder
import app.model3.WapLocationSettingsEntity
import com.weldaza.fma.core.data.remote.model.GymSettings

/**
 * Every boolean uses one of two null rules: "x != true" for disable/hide fields and "x != false"
 * for allow/enable fields. So a missing remote value always yields an enabled or shown feature.
 * For example, disableAddToCalendar = null gives enableAddToCalendar = true, while
 * allowMobileSignUp = false gives enableClassBooking = false.
 */
internal fun GymSettings?.toSettingsEntity(): WapLocationSettingsEntity {

    return if (this != null) {
        // The non-flag defaults are 0 for both counts, an empty feedback email, "code39" for the
        // barcode, 10 for the alarm threshold and 100 for the radius. The sort string matches only
        // "alphabetically" and "price_desc"; null or any other text, including "price_asc", falls
        // to PRICE_ASCENDING. Service category ids stay strings with empty pieces removed, so
        // "4,,9" gives ["4", "9"] and "" gives an empty list.
        WapLocationSettingsEntity(
            appointmentDescriptionLines = appointmentsDescriptionLines ?: 0,
            appointmentsDaysAhead = appointmentsDaysAhead ?: 0,
            enableAddToCalendar = disableAddToCalendar != true,
            enableAppointmentBooking = allowAppointmentsSignUp != false,
            enableAppointments = enableAppointments != false,
            enableBookMultiple = recurringReservations != false,
            enableBuy = enableBuyServicesTab != false,
            enableCCPayments = disableCCPayments != true,
            enableClassBooking = allowMobileSignUp != false,
            enableClassReviews = disableReviewsTab != true,
            enableClasses = enableClasses != false,
            enableCreateAccount = enableCreateAccount != false,
            enableEditProfile = allowEditProfile != false,
            enableEnrollmentBooking = allowWorkshopsSignUp != false,
            enableEnrollments = enableWorkshops != false,
            enableGeoFence = disableGpsSignIn != true,
            enableMembershipCard = hideIdCard != true,
            enablePerkville = perkvilleEnabled != false,
            enableSingleDayEnrollments = showWorkshopsInClassesTab != false,
            enableSubscriberTabsAppointments = disableMboTabsAppointments != true,
            enableSubscriberTabsClasses = disableMboTabsClasses != true,
            enableSubscriberTabsEnrollments = disableMboTabsWorkshops != true,
            enableSubscriberTabsManagement = disableMboTabsManagement != true,
            enableWhatsHot = enableWhatsHotTab != false,
            enabled = androidEnabled != false,
            feedbackEmail = feedbackEmail ?: "",
            groupAppointmentPrograms = groupAppointmentsPrograms != false,
            mboTabsDenyList = mboTabsDenyListString
                ?.split(",")
                ?.map { str ->
                    try {
                        // An entry that fails Int parsing becomes 0 here, and the filter below
                        // drops every 0, so "12,abc,34" yields [12, 34]. An empty string splits to
                        // [""] and ends as an empty list. An entry padded with spaces, such as "
                        // 34", also fails parsing and is dropped.
                        str.toInt()
                    } catch (ex: NumberFormatException) {
                        0
                    }
                }
                ?.filter { it != 0 }
                ?: emptyList(),
            serviceCategoriesIdsFilter = serviceCategoriesIdsFilterString
                ?.split(",")
                ?.filter { it.isNotEmpty() } ?: emptyList(),
            showAppointmentLength = hideAppointmentLength != true,
            showBookFilter = hideScheduleFilter != true,
            showCanceledClasses = hideCanceledClasses != true,
            showClassCapacity = spaceInClassAvailable != false,
            showClassDuration = classDurationAvailable != false,
            showClassRoomInformation = hideClassRoomInformation != true,
            showInstructorName = instructorNameAvailable != false,
            showMap = hideMap != true,
            showMembershipCardProfileInfo = hideMembershipProfileInfo != true,
            showUserPhoto = hideUserPhoto != true,
            sortAppointmentsByDate = sortAppointmentsByDate != false,
            barcodeType = barcodeType ?: "code39",
            servicesSortOrder = when (getServicesSortOrder) {
                "alphabetically" -> SortOrder.ALPHABETICALLY
                "price_desc" -> SortOrder.PRICE_DESCENDING
                else -> SortOrder.PRICE_ASCENDING
            },
            geoFenceAlarmThresholdMin = selfCheckInAlarmMin ?: 10,
            geoFenceRadiusMeters = selfCheckInRadius ?: 100,
        )
    } else {
        // A null source yields the entity's own constructor defaults, not the per-field defaults
        // used above.
        WapLocationSettingsEntity()
    }
}

/**
 * The unnamed true/false arguments bind to GymSettings parameters by position, so they must stay
 * in their current slots relative to the named arguments around them. Lists are joined with
 * commas, so [12, 34] becomes "12,34" and parses back to the same list, while an empty list
 * becomes "".
 */
fun WapLocationSettingsEntity.toGymSettings(fitmetrixEntity: FmxState) = GymSettings(
    feedbackEmail=feedbackEmail,
    serviceCategoriesIdsFilterString = serviceCategoriesIdsFilter.joinToString (","),
    mboTabsDenyListString =  mboTabsDenyList.joinToString(","),
    instructorNameAvailable = showInstructorName,
    spaceInClassAvailable=showClassCapacity,
    classDurationAvailable=showClassDuration,
    allowMobileSignUp=enableClassBooking,
    recurringReservations = enableBookMultiple,
    barcodeType = barcodeType,
    androidEnabled = enabled,
    getServicesSortOrder =when (servicesSortOrder) {
        SortOrder.ALPHABETICALLY -> "alphabetically"
        // This when has no else branch, so adding a SortOrder constant requires a new case here.
        // "price_asc" is also what the reader's fallback produces, so each value round-trips.
        SortOrder.PRICE_ASCENDING -> "price_asc"
        SortOrder.PRICE_DESCENDING -> "price_desc"
    },
    enableWorkshops=enableEnrollments,
    enableAppointments=enableAppointments,
    enableClasses=enableClasses,
    enableMyInfoAppointments = true,
    groupAppointmentsPrograms=groupAppointmentPrograms,
    sortAppointmentsByDate = sortAppointmentsByDate,
    enableBuyServicesTab=enableBuy,
    enableWhatsHotTab = enableWhatsHot,
    false,
    hideUserPhoto = !showUserPhoto,
    hideIdCard = !enableMembershipCard,
    allowEditProfile = enableEditProfile,
    false,
    false,
    false,
    false,
    enableCreateAccount = enableCreateAccount,
    appointmentsDescriptionLines = appointmentDescriptionLines,
    showWorkshopsInClassesTab=  enableSingleDayEnrollments,
    allowWorkshopsSignUp = enableEnrollmentBooking,
    perkvilleEnabled = enablePerkville,
    sendLocationIdOnCheckout = true,
    disableCCPayments = ! enableCCPayments,
    disableGpsSignIn = !enableGeoFence,
    showPelmeFen = true,
    hideMap = !showMap,
    appointmentsDaysAhead = appointmentsDaysAhead,
    false,
    false,
    hideFacebookLogin = false,
    allowAppointmentsSignUp = enableAppointmentBooking,
    disableMboTabsClasses = !enableSubscriberTabsClasses,
    disableMboTabsAppointments = !enableSubscriberTabsAppointments,
    disableMboTabsWorkshops = !enableSubscriberTabsEnrollments,
    classesDaysAhead = null,
    disableMboTabsManagement = !enableSubscriberTabsManagement,
    hideScheduleFilter = !showBookFilter,
    enableLiveEdit = fitmetrixEntity is FmxState.Enabled,
    defaultScreen = "buy_services",
    hideCanceledClasses = !showCanceledClasses,
    hideClassRoomInformation = !showClassRoomInformation,
    hideAppointmentLength = !showAppointmentLength,
    selfCheckInRadius = geoFenceRadiusMeters,
    selfCheckInAlarmMin = geoFenceAlarmThresholdMin,
    disableForgotPassword = false,
    hideMembershipProfileInfo = !showMembershipCardProfileInfo,
    disableAddToCalendar = !enableAddToCalendar,
    true,
    disableReviewsTab = !enableClassReviews
)
