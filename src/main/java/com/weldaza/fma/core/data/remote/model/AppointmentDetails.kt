/*
 * Gson model of an appointment whose fields accept either a capitalized or a camel-case JSON key.
 * Its three helpers derive cancellability from the status list.
 */
package com.weldaza.fma.core.data.remote.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Remote model for appointment details.
 */
@StabilityInferred(parameters = 0)
data class AppointmentDetails(
    @SerializedName(value = "AppointmentTypeId", alternate = ["appointmentTypeId"])
    val appointmentTypeId: Int,

    @SerializedName(value = "VisitDataId", alternate = ["visitDataId"])
    val visitDataId: Long? = null,

    @SerializedName(value = "TypeGroup", alternate = ["typeGroup"])
    val typeGroup: Int,

    @SerializedName(value = "Statuses", alternate = ["statuses"])
    val statuses: List<AppointmentStatus>? = null,

    @SerializedName(value = "Notes", alternate = ["notes"])
    val notes: String? = null
) {
    /**
     * True when any status string exactly equals the early-cancellable constant. A null list gives
     * false, and the match is case-sensitive.
     */
    fun isEarlyCancellable(): Boolean {
        return statuses?.any {
            it.status == AppointmentStatus.EARLY_CANCELLABLE_STATUS
        } ?: false
    }

    /**
     * Uses the same scan as isEarlyCancellable. The checks are independent, so a list holding both
     * statuses makes both return true.
     */
    fun isLateCancellable(): Boolean {
        return statuses?.any {
            it.status == AppointmentStatus.LATE_CANCELLABLE_STATUS
        } ?: false
    }

    /**
     * A list without this string gives false here, even when no other status matches either.
     */
    fun isNotCancellable(): Boolean {
        return statuses?.any {
            it.status == AppointmentStatus.NOT_CANCELLABLE_STATUS
        } ?: false
    }
}
