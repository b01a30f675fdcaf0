/*
 * Describes one tab as Gson maps it from JSON, with its PascalCase keys held in private constants
 * of the companion object. The three Boolean flags, the nullable group id list and the tab data
 * are carried exactly as given, and nothing here checks or combines them.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class SubscriberTab(
    @SerializedName(TAB_ID)
    val tabId: Int,
    @SerializedName(CONSUMER_MODE_NAME)
    val name: String,
    @SerializedName(SORT_ORDER)
    val sortOrder: Int,
    @SerializedName(IS_RESERVATION)
    val isReservation: Boolean,
    @SerializedName(IS_ENROLLMENT)
    val isEnrollment: Boolean,
    @SerializedName(IS_APPOINTMENT)
    val isAppointment: Boolean,
    @SerializedName(TYPE_GROUP_IDS)
    val groupIds: List<Int>?,
    @SerializedName(TAB_DATA)
    val tabData: String?
) {
    /**
     * Kept private, so only the annotations above use these key names.
     */
    companion object {
        private const val TAB_ID = "TabId"
        private const val CONSUMER_MODE_NAME = "ConsumerModeName"
        private const val SORT_ORDER = "SortOrder"
        private const val IS_RESERVATION = "IsReservation"
        private const val IS_ENROLLMENT = "IsEnrollment"
        private const val IS_APPOINTMENT = "IsAppointment"
        private const val TYPE_GROUP_IDS = "TypeGroupIds"
        private const val TAB_DATA = "TabData"
    }
}
