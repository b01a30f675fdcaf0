package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A class instance in a home screen module (next class visit, last class visit, upcoming classes).
 * [programType] is "Class" or "Enrollment"; [bookabilityStatus] is "Bookable", "Full", "Waitlistable" or
 * "Unavailable"; [waitlisting] is the user's waitlist entry when the visit is waitlisted.
 */
data class ClassInstanceModuleData(
    @SerializedName("classInstanceId")
    val classInstanceId: Long?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("date")
    val date: String?,

    @SerializedName("startTime")
    val startTime: String?,

    @SerializedName("durationInMinutes")
    val durationInMinutes: Int?,

    @SerializedName("programType")
    val programType: String?,

    @SerializedName("bookabilityStatus")
    val bookabilityStatus: String?,

    @SerializedName("livestreamUrl")
    val livestreamUrl: String?,

    @SerializedName("location")
    val location: HomeLocation?,

    @SerializedName("staff")
    val staff: Staff?,

    @SerializedName("isSubstitute")
    val isSubstitute: Boolean?,

    @SerializedName("waitlisting")
    val waitlisting: Waitlisting?,
)
