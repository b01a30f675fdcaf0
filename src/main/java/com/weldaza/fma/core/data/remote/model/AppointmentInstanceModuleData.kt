package com.weldaza.fma.core.data.remote.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Represents appointment instance data.
 */
@StabilityInferred(parameters = 0)
data class AppointmentInstanceModuleData(
    @SerializedName("appointmentId")
    val appointmentInstanceId: Long?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("date")
    val date: String?,

    @SerializedName("startTime")
    val startTime: String?,

    @SerializedName("durationInMinutes")
    val durationInMinutes: Int?,

    @SerializedName("location")
    val location: HomeLocation?,

    @SerializedName("staff")
    val staff: Staff?
)
