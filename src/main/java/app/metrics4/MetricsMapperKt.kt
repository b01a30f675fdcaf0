/*
 * Converts performance-metrics v2 API models into the app's metrics entities. toAppointmentMetrics
 * is the entry point: it copies the appointment fields and, only when j() is present, calls
 * toMetricsBundle. toMetricsBundle maps the details and the settings through the two private
 * converters. Absent numbers become zero, absent colours empty strings and absent lists empty
 * lists, and fields with no source in the v2 model get constants. The functions keep no state, so
 * call order does not matter.
 */
package app.metrics4

import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.AppointmentWithMetrics
import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.Details
import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.Metrics
import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.Settings
import fitness.metrics.ActivityEntity
import fitness.metrics.MetricsDetailsEntity
import fitness.metrics.MetricsEntity
import fitness.metrics.MetricsSettingsEntity
import fitness.metrics.VisitMetricsEntity

// The v2 answer carries the workout totals and the seconds in each heart-rate zone; what it leaves out becomes zero.
private fun Details.toMetricsDetails(): MetricsDetailsEntity {
    // The accessor e() feeds both averagePower and averageWATTS, and P() feeds both maxPower and
    // maxWATTS, so each pair always holds equal values. averageHeartRate prefers z(), falls back
    // to b() via toInt, then to 0. Items from u() and v() are stored as their toString text.
    return MetricsDetailsEntity(
        averagePower = (e() ?: 0).toDouble(),
        averageSpeed = k() ?: 0.0,
        averageWATTS = (e() ?: 0).toDouble(),
        averageHeartRate = z() ?: b()?.toInt() ?: 0,
        deviceId = 0,
        distance = d() ?: 0.0,
        heartRateBreakdown = emptyList(),
        interval = 0,
        maxHeartRate = A() ?: 0,
        maxPower = (P() ?: 0).toDouble(),
        maxSpeed = l() ?: 0.0,
        maxWATTS = (P() ?: 0).toDouble(),
        minHeartRate = 0,
        modifiedDateTimeUTC = null,
        participants = 0,
        points = F() ?: 0,
        profileAppointMentId = y() ?: 0,
        profileId = 0,
        pTP = B() ?: 0,
        rank = 0,
        rpmBreakdown = u()?.map { it.toString() } ?: emptyList(),
        speedBreakdown = emptyList(),
        totalCalories = D() ?: 0,
        wattsBreakdown = v()?.map { it.toString() } ?: emptyList(),
        zone0Calories = 0, zone0PTPTime = 0, zone0RpmCalories = 0, zone0RpmTime = 0, zone0Time = (p() ?: 0).toDouble(),
        zone1Calories = 0, zone1PtpTime = 0, zone1RpmCalories = 0, zone1RpmTime = 0, zone1Time = (q() ?: 0).toDouble(),
        zone2Calories = 0, zone2PtpTime = 0, zone2RpmCalories = 0, zone2RpmTime = 0, zone2Time = (r() ?: 0).toDouble(),
        zone3Calories = 0, zone3PtpTime = 0, zone3RpmCalories = 0, zone3RpmTime = 0, zone3Time = (s() ?: 0).toDouble(),
        zone4Calories = 0, zone4PtpTime = 0, zone4RpmCalories = 0, zone4RpmTime = 0, zone4Time = (o() ?: 0).toDouble(),
        zone5PtpTime = 0,
    )
}

// The v2 settings hold raw device logs and the heart-rate zones (no rpm zones).
private fun Settings.toSettingsModel(): MetricsSettingsEntity {
    // Arguments are positional and must keep the constructor's order: five zone starts, then five
    // constant zeros, then five colours.
    return MetricsSettingsEntity(
        HRZONE0START ?: 0, HRZONE1START ?: 0, HRZONE2START ?: 0, HRZONE3START ?: 0, HRZONE4START ?: 0, 0, 0, 0, 0, 0,
        COLORZONE0.orEmpty(), COLORZONE1.orEmpty(), COLORZONE2.orEmpty(), COLORZONE3.orEmpty(), COLORZONE4.orEmpty(),
    )
}

/**
 * a() and b() get no null check here, so the v2 metrics must carry both.
 */
fun Metrics.toMetricsBundle(): MetricsEntity {
    return MetricsEntity(
        details = a().toMetricsDetails(),
        settings = b().toSettingsModel()
    )
}

/**
 * siteId is not taken from the appointment, so callers that omit it get 0. hasMetrics and metrics
 * both test j(), so hasMetrics is true when a bundle is built.
 */
fun AppointmentWithMetrics.toAppointmentMetrics(siteId: Long = 0L): VisitMetricsEntity {
    return VisitMetricsEntity(
        appointmentId = e(),
        externalId = externalId,
        startDateTime = h(),
        endDateTime = l(),
        hasMetrics = j() != null,
        name = name,
        siteId = siteId,
        metrics = j()?.toMetricsBundle(),
        activityEntity = ActivityEntity(b(), a()),
    )
}
