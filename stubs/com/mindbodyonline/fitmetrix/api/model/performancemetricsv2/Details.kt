// Stand-in for Mindbody's Fitmetrix performance metrics v2 API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model.performancemetricsv2

class Details(
    private val splitDistance: Int?,
    private val averageHeartRate: Double?,
    private val averageTotalCalories: Double?,
    private val distance: Double?,
    private val watt: Int?,
    private val cadence: Double?,
    private val intervals: List<Double>?,
    private val targetHeartRate: Int?,
    private val timeInTargetHeartRate: Int?,
    private val timeInTargetHeartRatePercent: Double?,
    private val avgSpeed: Double?,
    private val maxSpeed: Double?,
    private val grade: Int?,
    private val class_hm: String?,
    private val zone5HeartRate: Int?,
    private val zone1HeartRate: Int?,
    private val zone2HeartRate: Int?,
    private val zone3HeartRate: Int?,
    private val zone4HeartRate: Int?,
    private val caloriesInCR: Int?,
    private val pedalSpm: List<Double>?,
    private val watt2: List<Double>?,
    private val resistance: Int?,
    private val resistance2: List<Double>?,
    private val TrackTVisitId: Int?,
    private val avgHeartRate: Int?,
    private val maxHeartRate: Int?,
    private val targetHeartRatePercent: Int?,
    private val totalDuration: Double?,
    private val totalCalories: Int?,
    private val heartRateTemplate: Int?,
    private val points: Int?,
    private val averagePace: Int?,
    private val pace: Double?,
    private val maxAveragePace: Int?,
    private val averageRpe: Int?,
    private val rpe: Int?,
    private val averageGrit: Int?,
    private val grit: Double?,
    private val averageSpm: Int?,
    private val maxSpm: Int?,
    private val maxWatt: Int?,
    private val speed: Int?,
    private val maxSpeedMile: Double?,
    private val maxGrade: Int?,
    private val averagePlay: Int?,
    private val play: Int?,
    private val distanceMiles: Int?,
    private val averageCheer: Double?,
    private val cheers: Int?,
) {
    fun a(): Int? = splitDistance
    fun b(): Double? = averageHeartRate
    fun c(): Double? = averageTotalCalories
    fun d(): Double? = distance
    fun e(): Int? = watt
    fun f(): Double? = cadence
    fun g(): List<Double>? = intervals
    fun h(): Int? = targetHeartRate
    fun i(): Int? = timeInTargetHeartRate
    fun j(): Double? = timeInTargetHeartRatePercent
    fun k(): Double? = avgSpeed
    fun l(): Double? = maxSpeed
    fun m(): Int? = grade
    fun n(): String? = class_hm
    fun o(): Int? = zone5HeartRate
    fun p(): Int? = zone1HeartRate
    fun q(): Int? = zone2HeartRate
    fun r(): Int? = zone3HeartRate
    fun s(): Int? = zone4HeartRate
    fun t(): Int? = caloriesInCR
    fun u(): List<Double>? = pedalSpm
    fun v(): List<Double>? = watt2
    fun w(): Int? = resistance
    fun x(): List<Double>? = resistance2
    fun y(): Int? = TrackTVisitId
    fun z(): Int? = avgHeartRate
    fun A(): Int? = maxHeartRate
    fun B(): Int? = targetHeartRatePercent
    fun C(): Double? = totalDuration
    fun D(): Int? = totalCalories
    fun E(): Int? = heartRateTemplate
    fun F(): Int? = points
    fun G(): Int? = averagePace
    fun H(): Double? = pace
    fun I(): Int? = maxAveragePace
    fun J(): Int? = averageRpe
    fun K(): Int? = rpe
    fun L(): Int? = averageGrit
    fun M(): Double? = grit
    fun N(): Int? = averageSpm
    fun O(): Int? = maxSpm
    fun P(): Int? = maxWatt
    fun Q(): Int? = speed
    fun R(): Double? = maxSpeedMile
    fun S(): Int? = maxGrade
    fun T(): Int? = averagePlay
    fun U(): Int? = play
    fun V(): Int? = distanceMiles
    fun W(): Double? = averageCheer
    fun X(): Int? = cheers
}
