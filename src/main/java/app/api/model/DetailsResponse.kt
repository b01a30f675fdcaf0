/*
 * Holds one workout-session detail record read from JSON by Gson. It includes averages, maxima,
 * minimum heart rate, breakdown lists, counts such as points, rank and participants, and per-zone
 * calories and times. Each @SerializedName ties a property to an exact, case-sensitive JSON key.
 * Most keys are upper-case, but ModifiedDateTimeUTC is mixed case, so a change in the key's case
 * on either side leaves that property null. Every property is nullable, so a key that is missing
 * or sent as null reads as null, and callers must check before use.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Zones 0 to 4 each carry calories, PTP time, RPM calories, RPM time and time, while zone 5
 * carries only PTP time. The numeric types differ by field: RPM times are Long, zone times are
 * Double, and the other counters are Int. Gson rejects a fractional JSON number such as 12.5 for
 * an Int or Long field instead of rounding it. As a data class, equals and hashCode compare all of
 * these properties, list contents included.
 */
data class DetailsResponse(
    @SerializedName("APPOINTMENTID")
    val appointmentId: Int?,
    @SerializedName("AVERAGEPOWER")
    val averagePower: Double?,
    @SerializedName("AVERAGESPEED")
    val averageSpeed: Double?,
    @SerializedName("AVERAGEWATTS")
    val averageWATTS: Double?,
    @SerializedName("AVGHEARTRATE")
    val averageHeartRate: Int?,
    @SerializedName("CHECKEDIN")
    val checkedIn: Boolean?,
    @SerializedName("DEVICEID")
    val deviceId: Int?,
    @SerializedName("DISTANCE")
    val distance: Double?,
    @SerializedName("EXTERNALID")
    val externalId: String?,
    @SerializedName("HEARTRATEBREAKDOWN")
    val heartRateBreakdown: List<String>?,
    @SerializedName("INTERVAL")
    val interval: Int?,
    @SerializedName("MAXHEARTRATE")
    val maxHeartRate: Int?,
    @SerializedName("MAXPOWER")
    val maxPower: Double?,
    @SerializedName("MAXSPEED")
    val maxSpeed: Double?,
    @SerializedName("MAXWATTS")
    val maxWATTS: Double?,
    @SerializedName("MINHEARTRATE")
    val minHeartRate: Int?,
    @SerializedName("ModifiedDateTimeUTC")
    val modifiedDateTimeUTC: String?,
    @SerializedName("PARTICIPANTS")
    val participants: Int?,
    @SerializedName("POINTS")
    val points: Int?,
    @SerializedName("PROFILEAPPOINTMENTID")
    val profileAppointMentId: Int?,
    @SerializedName("PROFILEID")
    val profileId: Int?,
    @SerializedName("PTP")
    val pTP: Int?,
    @SerializedName("RANK")
    val rank: Int?,
    @SerializedName("RPMBREAKDOWN")
    val rpmBreakdown: List<String>?,
    @SerializedName("SPEEDBREAKDOWN")
    val speedBreakdown: List<String>?,
    @SerializedName("TOTALCALORIES")
    val totalCalories: Int?,
    @SerializedName("WATTSBREAKDOWN")
    val wattsBreakdown: List<String>?,
    @SerializedName("ZONE0CALORIES")
    val zone0Calories: Int?,
    @SerializedName("ZONE0PTPTIME")
    val zone0PTPTime: Int?,
    @SerializedName("ZONE0RPMCALORIES")
    val zone0RpmCalories: Int?,
    @SerializedName("ZONE0RPMTIME")
    val zone0RpmTime: Long?,
    @SerializedName("ZONE0TIME")
    val zone0Time: Double?,
    @SerializedName("ZONE1CALORIES")
    val zone1Calories: Int?,
    @SerializedName("ZONE1PTPTIME")
    val zone1PtpTime: Int?,
    @SerializedName("ZONE1RPMCALORIES")
    val zone1RpmCalories: Int?,
    @SerializedName("ZONE1RPMTIME")
    val zone1RpmTime: Long?,
    @SerializedName("ZONE1TIME")
    val zone1Time: Double?,
    @SerializedName("ZONE2CALORIES")
    val zone2Calories: Int?,
    @SerializedName("ZONE2PTPTIME")
    val zone2PtpTime: Int?,
    @SerializedName("ZONE2RPMCALORIES")
    val zone2RpmCalories: Int?,
    @SerializedName("ZONE2RPMTIME")
    val zone2RpmTime: Long?,
    @SerializedName("ZONE2TIME")
    val zone2Time: Double?,
    @SerializedName("ZONE3CALORIES")
    val zone3Calories: Int?,
    @SerializedName("ZONE3PTPTIME")
    val zone3PtpTime: Int?,
    @SerializedName("ZONE3RPMCALORIES")
    val zone3RpmCalories: Int?,
    @SerializedName("ZONE3RPMTIME")
    val zone3RpmTime: Long?,
    @SerializedName("ZONE3TIME")
    val zone3Time: Double?,
    @SerializedName("ZONE4CALORIES")
    val zone4Calories: Int?,
    @SerializedName("ZONE4PTPTIME")
    val zone4PtpTime: Int?,
    @SerializedName("ZONE4RPMCALORIES")
    val zone4RpmCalories: Int?,
    @SerializedName("ZONE4RPMTIME")
    val zone4RpmTime: Long?,
    @SerializedName("ZONE4TIME")
    val zone4Time: Double?,
    @SerializedName("ZONE5PTPTIME")
    val zone5PtpTime: Int?
)
