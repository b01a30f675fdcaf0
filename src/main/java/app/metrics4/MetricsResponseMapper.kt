/*
 * Turns a metrics API answer into the domain entity. The public extension passes the details part
 * and the settings part to two private mappers whose receivers are nullable. Every absent value,
 * and every absent part, is replaced by a fixed default: 0 of the field's numeric type, or
 * orEmpty's empty value for breakdowns and colors. As a result, a 0 in the entity can mean either
 * that the answer reported 0 or that it gave no value at all.
 */
package app.metrics4

import app.api.model.DetailsResponse
import app.api.model.MetricsResponse
import app.api.model.SettingsResponse
import fitness.metrics.MetricsDetailsEntity
import fitness.metrics.MetricsEntity
import fitness.metrics.MetricsSettingsEntity

/** Maps the metrics API answer of one appointment; values the answer leaves out become zero or empty. */
fun MetricsResponse.toMetricsEntity(): MetricsEntity = MetricsEntity(
    details = details.toDetailsEntity(),
    settings = settings.toSettings(),
)

/**
 * With a null receiver, every field takes its default, so an answer without details still yields a
 * complete entity. Each default's type follows its entity field; for example, zone0RpmTime
 * defaults to 0L while zone0Time defaults to 0.0. modifiedDateTimeUTC is the only field passed
 * through as it is, null included. Zone 5 carries only its PTP time.
 */
private fun DetailsResponse?.toDetailsEntity(): MetricsDetailsEntity = MetricsDetailsEntity(
    averagePower = this?.averagePower ?: 0.0,
    averageSpeed = this?.averageSpeed ?: 0.0,
    averageWATTS = this?.averageWATTS ?: 0.0,
    averageHeartRate = this?.averageHeartRate ?: 0,
    deviceId = this?.deviceId ?: 0,
    distance = this?.distance ?: 0.0,
    heartRateBreakdown = this?.heartRateBreakdown.orEmpty(),
    interval = this?.interval ?: 0,
    maxHeartRate = this?.maxHeartRate ?: 0,
    maxPower = this?.maxPower ?: 0.0,
    maxSpeed = this?.maxSpeed ?: 0.0,
    maxWATTS = this?.maxWATTS ?: 0.0,
    minHeartRate = this?.minHeartRate ?: 0,
    modifiedDateTimeUTC = this?.modifiedDateTimeUTC,
    participants = this?.participants ?: 0,
    points = this?.points ?: 0,
    profileAppointMentId = this?.profileAppointMentId ?: 0,
    profileId = this?.profileId ?: 0,
    pTP = this?.pTP ?: 0,
    rank = this?.rank ?: 0,
    rpmBreakdown = this?.rpmBreakdown.orEmpty(),
    speedBreakdown = this?.speedBreakdown.orEmpty(),
    totalCalories = this?.totalCalories ?: 0,
    wattsBreakdown = this?.wattsBreakdown.orEmpty(),
    zone0Calories = this?.zone0Calories ?: 0,
    zone0PTPTime = this?.zone0PTPTime ?: 0,
    zone0RpmCalories = this?.zone0RpmCalories ?: 0,
    zone0RpmTime = this?.zone0RpmTime ?: 0L,
    zone0Time = this?.zone0Time ?: 0.0,
    zone1Calories = this?.zone1Calories ?: 0,
    zone1PtpTime = this?.zone1PtpTime ?: 0,
    zone1RpmCalories = this?.zone1RpmCalories ?: 0,
    zone1RpmTime = this?.zone1RpmTime ?: 0L,
    zone1Time = this?.zone1Time ?: 0.0,
    zone2Calories = this?.zone2Calories ?: 0,
    zone2PtpTime = this?.zone2PtpTime ?: 0,
    zone2RpmCalories = this?.zone2RpmCalories ?: 0,
    zone2RpmTime = this?.zone2RpmTime ?: 0L,
    zone2Time = this?.zone2Time ?: 0.0,
    zone3Calories = this?.zone3Calories ?: 0,
    zone3PtpTime = this?.zone3PtpTime ?: 0,
    zone3RpmCalories = this?.zone3RpmCalories ?: 0,
    zone3RpmTime = this?.zone3RpmTime ?: 0L,
    zone3Time = this?.zone3Time ?: 0.0,
    zone4Calories = this?.zone4Calories ?: 0,
    zone4PtpTime = this?.zone4PtpTime ?: 0,
    zone4RpmCalories = this?.zone4RpmCalories ?: 0,
    zone4RpmTime = this?.zone4RpmTime ?: 0L,
    zone4Time = this?.zone4Time ?: 0.0,
    zone5PtpTime = this?.zone5PtpTime ?: 0,
)

// Each zone is described by the value it starts at.
private fun SettingsResponse?.toSettings(): MetricsSettingsEntity = MetricsSettingsEntity(
    bpmZone0 = this?.hrZone0Start ?: 0,
    bpmZone1 = this?.hrZone1Start ?: 0,
    bpmZone2 = this?.hrZone2Start ?: 0,
    bpmZone3 = this?.hrZone3Start ?: 0,
    bpmZone4 = this?.hrZone4Start ?: 0,
    rpmZone0 = this?.rpmZone0Start ?: 0,
    rpmZone1 = this?.rpmZone1Start ?: 0,
    rpmZone2 = this?.rpmZone2Start ?: 0,
    rpmZone3 = this?.rpmZone3Start ?: 0,
    rpmZone4 = this?.rpmZone4Start ?: 0,
    zoneColor0 = this?.colorZone0.orEmpty(),
    zoneColor1 = this?.colorZone1.orEmpty(),
    zoneColor2 = this?.colorZone2.orEmpty(),
    zoneColor3 = this?.colorZone3.orEmpty(),
    zoneColor4 = this?.colorZone4.orEmpty(),
)
