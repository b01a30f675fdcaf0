/*
 * Holds per-gym settings read from JSON by Gson, mapping each snake_case key to a Kotlin property
 * through @SerializedName. Most flags are Boolean? fields decoded by StringToBooleanAdapter
 * instead of Gson's default Boolean handling, while a few are plain String? or Int?. Two fields
 * keep raw comma-separated text, and getMboTabsDenyList and getServiceCategoriesIdsFilter split
 * that text into a list or array each time they are called, without caching the result. The
 * companion constants give fixed string literals to compare with the String settings, and
 * Serializable lets the whole object go through Java serialization.
 */
package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.core.data.remote.model.gsonadapter.StringToBooleanAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GymSettings(
    @SerializedName("feedback_email")
    val feedbackEmail: String?,
    @SerializedName("service_categories_ids_filter")
    val serviceCategoriesIdsFilterString: String?,

    @SerializedName("mbo_tabs_blacklist")
    val mboTabsDenyListString: String?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("instructor_name")
    val instructorNameAvailable: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("spaces_available")
    val spaceInClassAvailable: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("class_lenght")
    val classDurationAvailable: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("allow_mobile_signup")
    val allowMobileSignUp: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("recurring_reservation")
    val recurringReservations: Boolean?,
    @SerializedName("barcode_type")
    val barcodeType: String?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("android_enabled")
    val androidEnabled: Boolean?,
    @SerializedName("get_services_sort_order")
    val getServicesSortOrder: String?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_workshops")
    val enableWorkshops: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_appointments")
    val enableAppointments: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_classes")
    val enableClasses: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_my_info_appointments")
    val enableMyInfoAppointments: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("group_appointments_programs")
    val groupAppointmentsPrograms: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("sort_appointments_by_date")
    val sortAppointmentsByDate: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_buy_services_tab")
    val enableBuyServicesTab: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_whatshot_tab")
    val enableWhatsHotTab: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("force_web_payments")
    val forceWebPayments: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_user_photo")
    val hideUserPhoto: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_id_card")
    val hideIdCard: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("allow_edit_profile")
    val allowEditProfile: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_my_purchases")
    val hideMyPurchases: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_my_waitlists")
    val hideMyWaitlists: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_my_account")
    val hideMyAccount: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_my_attendance")
    val hideMyAttendance: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_create_account")
    val enableCreateAccount: Boolean?,
    @SerializedName("appointments_description_lines")
    val appointmentsDescriptionLines: Int?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("show_workshops_in_classes_tab")
    val showWorkshopsInClassesTab: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("allow_workshops_sign_up")
    val allowWorkshopsSignUp: Boolean?,

    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("perkville_enabled")
    val perkvilleEnabled: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("send_location_id_on_checkout")
    val sendLocationIdOnCheckout: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_cc_payments")
    val disableCCPayments: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_gps_signin")
    val disableGpsSignIn: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("show_quick_picker")
    val showPelmeFen: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_map")
    val hideMap: Boolean?,
    @SerializedName("appointments_days_ahead")
    val appointmentsDaysAhead: Int?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_waitlist_confirm_info")
    val hideWaitListConfirmInfo: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_login")
    val hideLogin: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_facebook_login")
    val hideFacebookLogin: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("allow_appointment_signup")
    val allowAppointmentsSignUp: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_mbo_tabs_classes")
    val disableMboTabsClasses: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_mbo_tabs_appointments")
    val disableMboTabsAppointments: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_mbo_tabs_workshops")
    val disableMboTabsWorkshops: Boolean?,
    @SerializedName("classes_days_ahead")
    val classesDaysAhead: Int?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_mbo_tab_management")
    val disableMboTabsManagement: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_schedule_filter")
    val hideScheduleFilter: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("enable_live_edit")
    val enableLiveEdit: Boolean?,
    @SerializedName("default_screen")
    val defaultScreen: String?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_canceled_classes")
    val hideCanceledClasses: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_class_room_information")
    val hideClassRoomInformation: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_appointment_length")
    val hideAppointmentLength: Boolean?,
    @SerializedName("self_checkin_radius")
    val selfCheckInRadius: Int?,
    @SerializedName("self_checkin_alarm_min")
    val selfCheckInAlarmMin: Int?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_forgot_password")
    val disableForgotPassword: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("hide_membership_profile_info")
    val hideMembershipProfileInfo: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_add_to_calendar")
    val disableAddToCalendar: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("show_class_type_in_detail")
    val showClassTypeInDetail: Boolean?,
    @JsonAdapter(StringToBooleanAdapter::class)
    @SerializedName("disable_reviews_tab")
    val disableReviewsTab: Boolean?
) : Serializable {

    //region MBO tabs deny list
    // Entries that are not numbers, or are 0, are dropped.
    fun getMboTabsDenyList(): List<Int>? {
        // Null text gives null, but an empty string gives an empty list, because "" splits into
        // [""] and that single entry becomes 0 and is dropped. Entries are not trimmed, so "3, 5"
        // yields [3]: " 5" fails toIntOrNull because of its space. Negative numbers and duplicates
        // are kept, so "4,-1,4" yields [4, -1, 4].
        return mboTabsDenyListString?.split(",")
            ?.map { it.toIntOrNull() ?: 0 }
            ?.filter { it != 0 }
    }
    //endregion

    //region Service categories
    fun getServiceCategoriesIdsFilter(): Array<String>? {
        // Only empty pieces are dropped, so "1,,2," yields ["1", "2"] and "" yields an empty
        // array, while null text gives null. Entries are neither trimmed nor checked as numbers,
        // so "1, 2" yields ["1", " 2"] with the space kept.
        return serviceCategoriesIdsFilterString?.split(",")
            ?.filter { it.isNotEmpty() }
            ?.toTypedArray()
    }
    //endregion

    companion object {
        /**
         * These are plain string constants, so comparing a setting with them is exact and
         * case-sensitive. "Code39" or " code39" would not equal CODE_39.
         */
        const val CODE_39 = "code39"
        const val CODE_128 = "code128"
        const val EAN_8 = "ean8"
        const val EAN_13 = "ean13"

        /**
         * Like the constants above, these match only the exact lowercase text. Any other value of
         * a String setting matches none of them, so callers need their own fallback.
         */
        const val SORT_ORDER_ALPHABETICALLY = "alphabetically"
        const val SORT_ORDER_PRICE_ASC = "price_asc"
        const val SORT_ORDER_PRICE_DESC = "price_desc"
    }
}
