/*
 * Holds one set of workout metrics as immutable values: session averages and maxima, totals,
 * ranking figures, per-zone calorie and time counts, and breakdown lists kept as strings. Being
 * Serializable, it can travel inside MetricsEntity through Java serialization.
 */
package fitness.metrics

/**
 * Zones 0 to 4 each carry calories, a PtpTime value, RPM calories, RPM time as a Long and time as
 * a Double, while zone 5 has only a PtpTime. Only modifiedDateTimeUTC may be null. The generated
 * equals and hashCode compare every property, and compare the breakdown lists by content.
 */
data class MetricsDetailsEntity(
    val averagePower: Double, //average power
    val averageSpeed: Double, // average speed
    val averageWATTS: Double, // average watts
    val averageHeartRate: Int, // average HR
    val deviceId: Int,
    val distance: Double, // total distance done
    val heartRateBreakdown: List<String>,
    val interval: Int,
    val maxHeartRate: Int,
    val maxPower: Double,
    val maxSpeed: Double,
    val maxWATTS: Double,
    val minHeartRate: Int,
    val modifiedDateTimeUTC: String?,
    val participants: Int,
    val points: Int,
    val profileAppointMentId: Int,
    val profileId: Int,
    val pTP: Int,
    val rank: Int,
    val rpmBreakdown: List<String>,
    val speedBreakdown: List<String>,
    val totalCalories: Int, // total calories burned
    val wattsBreakdown: List<String>,
    val zone0Calories: Int,
    val zone0PTPTime: Int,
    val zone0RpmCalories: Int,
    val zone0RpmTime: Long,
    val zone0Time: Double,
    val zone1Calories: Int,
    val zone1PtpTime: Int,
    val zone1RpmCalories: Int,
    val zone1RpmTime: Long,
    val zone1Time: Double,
    val zone2Calories: Int,
    val zone2PtpTime: Int,
    val zone2RpmCalories: Int,
    val zone2RpmTime: Long,
    val zone2Time: Double,
    val zone3Calories: Int,
    val zone3PtpTime: Int,
    val zone3RpmCalories: Int,
    val zone3RpmTime: Long,
    val zone3Time: Double,
    val zone4Calories: Int,
    val zone4PtpTime: Int,
    val zone4RpmCalories: Int,
    val zone4RpmTime: Long,
    val zone4Time: Double,
    val zone5PtpTime: Int,
) : java.io.Serializable
