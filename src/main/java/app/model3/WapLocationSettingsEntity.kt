/*
 * Holds a location's settings as one immutable value: feature switches, display options, lists of
 * ids, a barcode type, a sort order and geofence numbers. Every property has a default, so callers
 * can pass only the ones they need by name and let the rest take their defaults. equals, hashCode
 * and toString are written out by hand over every property in declaration order. Adding, removing
 * or renaming a property means changing all three, or equal settings could hash differently or
 * print incompletely.
 */
package app.model3

/**
 * With no arguments, every Boolean is true, appointmentsDaysAhead is 7,
 * appointmentDescriptionLines is 0, both lists are empty, barcodeType is "code39",
 * servicesSortOrder is ALPHABETICALLY, geoFenceAlarmThresholdMin is 10 and geoFenceRadiusMeters is
 * 100. Two default-built instances therefore compare equal.
 */
class WapLocationSettingsEntity(
    val appointmentDescriptionLines: Int = 0,
    val appointmentsDaysAhead: Int = 7,
    val enableAddToCalendar: Boolean = true,
    val enableAppointmentBooking: Boolean = true,
    val enableAppointments: Boolean = true,
    val enableBookMultiple: Boolean = true,
    val enableBuy: Boolean = true,
    val enableCCPayments: Boolean = true,
    val enableClassBooking: Boolean = true,
    val enableClassReviews: Boolean = true,
    val enableClasses: Boolean = true,
    val enableCreateAccount: Boolean = true,
    val enableEditProfile: Boolean = true,
    val enableEnrollmentBooking: Boolean = true,
    val enableEnrollments: Boolean = true,
    val enableGeoFence: Boolean = true,
    val enableMembershipCard: Boolean = true,
    val enablePerkville: Boolean = true,
    val enableSingleDayEnrollments: Boolean = true,
    val enableSubscriberTabsAppointments: Boolean = true,
    val enableSubscriberTabsClasses: Boolean = true,
    val enableSubscriberTabsEnrollments: Boolean = true,
    val enableSubscriberTabsManagement: Boolean = true,
    val enableWhatsHot: Boolean = true,
    val enabled: Boolean = true,
    val feedbackEmail: String = "",
    val groupAppointmentPrograms: Boolean = true,
    // Ids of the tabs denied by settings.
    val mboTabsDenyList: List<Int> = emptyList(),
    val serviceCategoriesIdsFilter: List<String> = emptyList(),
    val showAppointmentLength: Boolean = true,
    val showBookFilter: Boolean = true,
    val showCanceledClasses: Boolean = true,
    val showClassCapacity: Boolean = true,
    val showClassDuration: Boolean = true,
    val showClassRoomInformation: Boolean = true,
    val showInstructorName: Boolean = true,
    val showMap: Boolean = true,
    val showMembershipCardProfileInfo: Boolean = true,
    val showUserPhoto: Boolean = true,
    val sortAppointmentsByDate: Boolean = true,
    val barcodeType: String = "code39",
    val servicesSortOrder: SortOrder = SortOrder.ALPHABETICALLY,
    val geoFenceAlarmThresholdMin: Int = 10,
    val geoFenceRadiusMeters: Int = 100
) {
    // Checks properties one by one and returns false at the first mismatch, so the cheap Int and
    // Boolean checks run before the list and string checks near the end.
    override fun equals(other: Any?): Boolean {
        // Same reference means equal, with no per-property checks.
        if (this === other) {
            return true
        }
        // The class is not open, so this check accepts only WapLocationSettingsEntity itself, and
        // the comparison stays symmetric.
        if (other !is WapLocationSettingsEntity) {
            return false
        }
        if (appointmentDescriptionLines != other.appointmentDescriptionLines) {
            return false
        }
        if (appointmentsDaysAhead != other.appointmentsDaysAhead) {
            return false
        }
        if (enableAddToCalendar != other.enableAddToCalendar) {
            return false
        }
        if (enableAppointmentBooking != other.enableAppointmentBooking) {
            return false
        }
        if (enableAppointments != other.enableAppointments) {
            return false
        }
        if (enableBookMultiple != other.enableBookMultiple) {
            return false
        }
        if (enableBuy != other.enableBuy) {
            return false
        }
        if (enableCCPayments != other.enableCCPayments) {
            return false
        }
        if (enableClassBooking != other.enableClassBooking) {
            return false
        }
        if (enableClassReviews != other.enableClassReviews) {
            return false
        }
        if (enableClasses != other.enableClasses) {
            return false
        }
        if (enableCreateAccount != other.enableCreateAccount) {
            return false
        }
        if (enableEditProfile != other.enableEditProfile) {
            return false
        }
        if (enableEnrollmentBooking != other.enableEnrollmentBooking) {
            return false
        }
        if (enableEnrollments != other.enableEnrollments) {
            return false
        }
        if (enableGeoFence != other.enableGeoFence) {
            return false
        }
        if (enableMembershipCard != other.enableMembershipCard) {
            return false
        }
        if (enablePerkville != other.enablePerkville) {
            return false
        }
        if (enableSingleDayEnrollments != other.enableSingleDayEnrollments) {
            return false
        }
        if (enableSubscriberTabsAppointments != other.enableSubscriberTabsAppointments) {
            return false
        }
        if (enableSubscriberTabsClasses != other.enableSubscriberTabsClasses) {
            return false
        }
        if (enableSubscriberTabsEnrollments != other.enableSubscriberTabsEnrollments) {
            return false
        }
        if (enableSubscriberTabsManagement != other.enableSubscriberTabsManagement) {
            return false
        }
        if (enableWhatsHot != other.enableWhatsHot) {
            return false
        }
        if (enabled != other.enabled) {
            return false
        }
        if (feedbackEmail != other.feedbackEmail) {
            return false
        }
        if (groupAppointmentPrograms != other.groupAppointmentPrograms) {
            return false
        }
        // List equality compares elements in order, so deny lists [1, 2] and [2, 1] make two
        // settings unequal even though they hold the same ids.
        if (mboTabsDenyList != other.mboTabsDenyList) {
            return false
        }
        // The same order-sensitive element check applies to the category id strings.
        if (serviceCategoriesIdsFilter != other.serviceCategoriesIdsFilter) {
            return false
        }
        if (showAppointmentLength != other.showAppointmentLength) {
            return false
        }
        if (showBookFilter != other.showBookFilter) {
            return false
        }
        if (showCanceledClasses != other.showCanceledClasses) {
            return false
        }
        if (showClassCapacity != other.showClassCapacity) {
            return false
        }
        if (showClassDuration != other.showClassDuration) {
            return false
        }
        if (showClassRoomInformation != other.showClassRoomInformation) {
            return false
        }
        if (showInstructorName != other.showInstructorName) {
            return false
        }
        if (showMap != other.showMap) {
            return false
        }
        if (showMembershipCardProfileInfo != other.showMembershipCardProfileInfo) {
            return false
        }
        if (showUserPhoto != other.showUserPhoto) {
            return false
        }
        if (sortAppointmentsByDate != other.sortAppointmentsByDate) {
            return false
        }
        // String comparison is exact and case-sensitive, so "code39" and "CODE39" differ.
        if (barcodeType != other.barcodeType) {
            return false
        }
        // Relies on SortOrder's own equals, and the hashCode below uses SortOrder's hashCode to
        // stay consistent with this check.
        if (servicesSortOrder != other.servicesSortOrder) {
            return false
        }
        if (geoFenceAlarmThresholdMin != other.geoFenceAlarmThresholdMin) {
            return false
        }
        if (geoFenceRadiusMeters != other.geoFenceRadiusMeters) {
            return false
        }
        // Reached only when every property matched.
        return true
    }

    // Starts from the first Int and folds in each later property as 31 * hash + part. With
    // defaults, 0 becomes 31*0+7 = 7 for appointmentsDaysAhead, then 31*7+1 = 218 for
    // enableAddToCalendar, then 31*218+1 = 6759, and so on. Int overflow wraps silently, which
    // only changes the value and not its consistency with equals.
    override fun hashCode(): Int {
        var hash = appointmentDescriptionLines
        hash = 31 * hash + appointmentsDaysAhead
        // Each Boolean adds 1 or 0, so equal flags always add the same amount.
        hash = 31 * hash + (if (enableAddToCalendar) 1 else 0)
        hash = 31 * hash + (if (enableAppointmentBooking) 1 else 0)
        hash = 31 * hash + (if (enableAppointments) 1 else 0)
        hash = 31 * hash + (if (enableBookMultiple) 1 else 0)
        hash = 31 * hash + (if (enableBuy) 1 else 0)
        hash = 31 * hash + (if (enableCCPayments) 1 else 0)
        hash = 31 * hash + (if (enableClassBooking) 1 else 0)
        hash = 31 * hash + (if (enableClassReviews) 1 else 0)
        hash = 31 * hash + (if (enableClasses) 1 else 0)
        hash = 31 * hash + (if (enableCreateAccount) 1 else 0)
        hash = 31 * hash + (if (enableEditProfile) 1 else 0)
        hash = 31 * hash + (if (enableEnrollmentBooking) 1 else 0)
        hash = 31 * hash + (if (enableEnrollments) 1 else 0)
        hash = 31 * hash + (if (enableGeoFence) 1 else 0)
        hash = 31 * hash + (if (enableMembershipCard) 1 else 0)
        hash = 31 * hash + (if (enablePerkville) 1 else 0)
        hash = 31 * hash + (if (enableSingleDayEnrollments) 1 else 0)
        hash = 31 * hash + (if (enableSubscriberTabsAppointments) 1 else 0)
        hash = 31 * hash + (if (enableSubscriberTabsClasses) 1 else 0)
        hash = 31 * hash + (if (enableSubscriberTabsEnrollments) 1 else 0)
        hash = 31 * hash + (if (enableSubscriberTabsManagement) 1 else 0)
        hash = 31 * hash + (if (enableWhatsHot) 1 else 0)
        hash = 31 * hash + (if (enabled) 1 else 0)
        // The String hash depends on every character, which matches the exact comparison in
        // equals.
        hash = 31 * hash + feedbackEmail.hashCode()
        hash = 31 * hash + (if (groupAppointmentPrograms) 1 else 0)
        // A List hash is built from its elements in order, which matches the order-sensitive list
        // check in equals.
        hash = 31 * hash + mboTabsDenyList.hashCode()
        hash = 31 * hash + serviceCategoriesIdsFilter.hashCode()
        hash = 31 * hash + (if (showAppointmentLength) 1 else 0)
        hash = 31 * hash + (if (showBookFilter) 1 else 0)
        hash = 31 * hash + (if (showCanceledClasses) 1 else 0)
        hash = 31 * hash + (if (showClassCapacity) 1 else 0)
        hash = 31 * hash + (if (showClassDuration) 1 else 0)
        hash = 31 * hash + (if (showClassRoomInformation) 1 else 0)
        hash = 31 * hash + (if (showInstructorName) 1 else 0)
        hash = 31 * hash + (if (showMap) 1 else 0)
        hash = 31 * hash + (if (showMembershipCardProfileInfo) 1 else 0)
        hash = 31 * hash + (if (showUserPhoto) 1 else 0)
        hash = 31 * hash + (if (sortAppointmentsByDate) 1 else 0)
        hash = 31 * hash + barcodeType.hashCode()
        hash = 31 * hash + servicesSortOrder.hashCode()
        // The Int settings are added directly, so their values enter the hash unchanged before
        // multiplying.
        hash = 31 * hash + geoFenceAlarmThresholdMin
        hash = 31 * hash + geoFenceRadiusMeters
        return hash
    }

    // Prints every property as name=value, in the same order as the constructor. Lists print
    // through their own toString, such as [1, 2], and the strings print without quotes, so an
    // empty feedbackEmail shows as "feedbackEmail=, ".
    override fun toString(): String {
        return "WapLocationSettingsEntity(" +
                "appointmentDescriptionLines=$appointmentDescriptionLines, " +
                "appointmentsDaysAhead=$appointmentsDaysAhead, " +
                "enableAddToCalendar=$enableAddToCalendar, " +
                "enableAppointmentBooking=$enableAppointmentBooking, " +
                "enableAppointments=$enableAppointments, " +
                "enableBookMultiple=$enableBookMultiple, " +
                "enableBuy=$enableBuy, " +
                "enableCCPayments=$enableCCPayments, " +
                "enableClassBooking=$enableClassBooking, " +
                "enableClassReviews=$enableClassReviews, " +
                "enableClasses=$enableClasses, " +
                "enableCreateAccount=$enableCreateAccount, " +
                "enableEditProfile=$enableEditProfile, " +
                "enableEnrollmentBooking=$enableEnrollmentBooking, " +
                "enableEnrollments=$enableEnrollments, " +
                "enableGeoFence=$enableGeoFence, " +
                "enableMembershipCard=$enableMembershipCard, " +
                "enablePerkville=$enablePerkville, " +
                "enableSingleDayEnrollments=$enableSingleDayEnrollments, " +
                "enableSubscriberTabsAppointments=$enableSubscriberTabsAppointments, " +
                "enableSubscriberTabsClasses=$enableSubscriberTabsClasses, " +
                "enableSubscriberTabsEnrollments=$enableSubscriberTabsEnrollments, " +
                "enableSubscriberTabsManagement=$enableSubscriberTabsManagement, " +
                "enableWhatsHot=$enableWhatsHot, " +
                "enabled=$enabled, " +
                "feedbackEmail=$feedbackEmail, " +
                "groupAppointmentPrograms=$groupAppointmentPrograms, " +
                "mboTabsDenyList=$mboTabsDenyList, " +
                "serviceCategoriesIdsFilter=$serviceCategoriesIdsFilter, " +
                "showAppointmentLength=$showAppointmentLength, " +
                "showBookFilter=$showBookFilter, " +
                "showCanceledClasses=$showCanceledClasses, " +
                "showClassCapacity=$showClassCapacity, " +
                "showClassDuration=$showClassDuration, " +
                "showClassRoomInformation=$showClassRoomInformation, " +
                "showInstructorName=$showInstructorName, " +
                "showMap=$showMap, " +
                "showMembershipCardProfileInfo=$showMembershipCardProfileInfo, " +
                "showUserPhoto=$showUserPhoto, " +
                "sortAppointmentsByDate=$sortAppointmentsByDate, " +
                "barcodeType=$barcodeType, " +
                "servicesSortOrder=$servicesSortOrder, " +
                "geoFenceAlarmThresholdMin=$geoFenceAlarmThresholdMin, " +
                "geoFenceRadiusMeters=$geoFenceRadiusMeters" +
                ")"
    }

}
