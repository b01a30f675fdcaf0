// Stand-in for Mindbody's Fitmetrix performance metrics v2 API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model.performancemetricsv2

// Raw metric sample blobs and the heart-rate zones (the bpm each starts at, its color), kept under their JSON names.
class Settings(
    private val TrainingProgramLog: String?,
    private val TrackTLog: String?,
    private val TrackTAvgSpeed: String?,
    private val TrackTGrade: String?,
    private val TrackTDistance: String?,
    private val TrackTCalories: String?,
    private val TrackTTSS: String?,
    private val MaxHeartRate: String?,
    private val activeBurn: String?,
    private val DaltonsTotalCalories: String?,
    private val DaltonsTotalFatCalories: String?,
    private val DaltonsTotalMet: String?,
    private val TulipData: String?,
    private val polar: String?,
    private val marathonData: String?,
    private val TrainingProgramDebugLog: String?,
    private val PreviousSumMetrics: String?,
    private val PreviousIntervalMetrics: String?,
    private val PreviousLastMetrics: String?,
    private val IntervalMetrics: String?,
    private val PedalInterval: String?,
    private val PolylineMetrics: String?,
    private val AggregatePartialDistance: String?,
    private val PolarPartialDistance: String?,
    private val LastGritPrev: String?,
    private val SumGritPrev: String?,
    private val LastPartialGrit: String?,
    private val SumPartialGrit: String?,
    private val TrainingProgramPartialLog: String?,
    private val Suunto: String?,
    private val SumMetrics: String?,
    private val GritMetrics: String?,
    private val LastMetrics: String?,
    private val LastMetricsStruct: String?,
    private val SumMetricsStruct: String?,
    private val LastGrit: String?,
    private val SumGrit: String?,
    private val ActivityTimeHR: String?,
    private val ActivityTimePace: String?,
    private val ActivityTimeSpeed: String?,
    private val TrackTAggr: String?,
    private val TFTBurnMetrics: String?,
    private val TFTTrackTMetrics: String?,
    private val TFTMetrics: String?,
    private val MbodyMetrics: String?,
    private val RunkeeperMetrics: String?,
    private val CrossPathMetrics: String?,
    private val NormalizedMetrics: String?,
    private val IntJumpData: String?,
    private val PacerMetrics: String?,
    val HRZONE0START: Int?, val HRZONE1START: Int?, val HRZONE2START: Int?, val HRZONE3START: Int?, val HRZONE4START: Int?,
    val COLORZONE0: String?, val COLORZONE1: String?, val COLORZONE2: String?, val COLORZONE3: String?, val COLORZONE4: String?,
) {
    fun a(): String? = TrainingProgramLog
    fun b(): String? = TrackTLog
    fun c(): String? = TrackTAvgSpeed
    fun d(): String? = TrackTGrade
    fun e(): String? = TrackTDistance
    fun f(): String? = TrackTCalories
    fun g(): String? = TrackTTSS
    fun h(): String? = MaxHeartRate
    fun i(): String? = activeBurn
    fun j(): String? = DaltonsTotalCalories
    fun k(): String? = DaltonsTotalFatCalories
    fun l(): String? = DaltonsTotalMet
    fun m(): String? = TulipData
    fun n(): String? = polar
    fun o(): String? = marathonData
    fun p(): String? = TrainingProgramDebugLog
    fun q(): String? = PreviousSumMetrics
    fun r(): String? = PreviousIntervalMetrics
    fun s(): String? = PreviousLastMetrics
    fun t(): String? = IntervalMetrics
    fun u(): String? = PedalInterval
    fun v(): String? = PolylineMetrics
    fun w(): String? = AggregatePartialDistance
    fun x(): String? = PolarPartialDistance
    fun y(): String? = LastGritPrev
    fun z(): String? = SumGritPrev
    fun A(): String? = LastPartialGrit
    fun B(): String? = SumPartialGrit
    fun C(): String? = TrainingProgramPartialLog
    fun D(): String? = Suunto
    fun E(): String? = SumMetrics
    fun F(): String? = GritMetrics
    fun G(): String? = LastMetrics
    fun H(): String? = LastMetricsStruct
    fun I(): String? = SumMetricsStruct
    fun J(): String? = LastGrit
    fun K(): String? = SumGrit
    fun L(): String? = ActivityTimeHR
    fun M(): String? = ActivityTimePace
    fun N(): String? = ActivityTimeSpeed
    fun O(): String? = TrackTAggr
    fun P(): String? = TFTBurnMetrics
    fun Q(): String? = TFTTrackTMetrics
    fun R(): String? = TFTMetrics
    fun S(): String? = MbodyMetrics
    fun T(): String? = RunkeeperMetrics
    fun U(): String? = CrossPathMetrics
    fun V(): String? = NormalizedMetrics
    fun W(): String? = IntJumpData
    fun X(): String? = PacerMetrics
}
