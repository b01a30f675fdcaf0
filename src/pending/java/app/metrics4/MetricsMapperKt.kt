package app.metrics4

import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.AppointmentWithMetrics
import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.Details
import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.Metrics
import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.Settings
import fitness.metrics.ActivityEntity
import fitness.metrics.MetricsDetailsEntity
import fitness.metrics.MetricsEntity
import fitness.metrics.MetricsSamples
import fitness.metrics.VisitMetricsEntity

private fun Details.toMetricsDetails(): MetricsDetailsEntity {
    return MetricsDetailsEntity(
        averageHeartRate = b() ?: 0.0,
        averageTotalCalories = c() ?: 0.0,
        distance = d() ?: 0.0,
        splitDistance = a() ?: 0,
        watt = e() ?: 0,
        cadence = f() ?: 0.0,
        intervals = g() ?: emptyList(),
        targetHeartRate = h() ?: 0,
        timeInTargetHeartRate = i() ?: 0,
        timeInTargetHeartRatePercent = j() ?: 0.0,
        avgSpeed = k() ?: 0.0,
        maxSpeed = l() ?: 0.0,
        grade = m() ?: 0,
        class_hm = n(),
        zone1HeartRate = p() ?: 0,
        zone2HeartRate = q() ?: 0,
        zone3HeartRate = r() ?: 0,
        zone4HeartRate = s() ?: 0,
        zone5HeartRate = o() ?: 0,
        caloriesInCR = t() ?: 0,
        pedalSpm = u() ?: emptyList(),
        watt2 = v() ?: emptyList(),
        resistance = w() ?: 0,
        resistance2 = x() ?: emptyList(),
        TrackTVisitId = y() ?: 0,
        avgHeartRate = z() ?: 0,
        maxHeartRate = A() ?: 0,
        targetHeartRatePercent = B() ?: 0,
        totalDuration = C() ?: 0.0,
        totalCalories = D() ?: 0,
        heartRateTemplate = E() ?: 0,
        points = F() ?: 0,
        averagePace = G() ?: 0,
        pace = H() ?: 0.0,
        maxAveragePace = I() ?: 0,
        averageRpe = J() ?: 0,
        rpe = K() ?: 0,
        averageGrit = L() ?: 0,
        grit = M() ?: 0.0,
        averageSpm = N() ?: 0,
        maxSpm = O() ?: 0,
        maxWatt = P() ?: 0,
        speed = Q() ?: 0,
        maxSpeedMile = R() ?: 0.0,
        maxGrade = S() ?: 0,
        averagePlay = T() ?: 0,
        play = U() ?: 0,
        distanceMiles = V() ?: 0,
        averageCheer = W() ?: 0.0,
        cheers = X() ?: 0
    )
}

private fun Settings.toSettingsModel(): MetricsSamples {
    return MetricsSamples(
        TrainingProgramLog = a(),
        TrackTLog = b(),
        TrackTAvgSpeed = c(),
        TrackTGrade = d(),
        TrackTDistance = e(),
        TrackTCalories = f(),
        TrackTTSS = g(),
        MaxHeartRate = h(),
        activeBurn = i(),
        DaltonsTotalCalories = j(),
        DaltonsTotalFatCalories = k(),
        DaltonsTotalMet = l(),
        TulipData = m(),
        polar = n(),
        marathonData = o(),
        TrainingProgramDebugLog = p(),
        PreviousSumMetrics = q(),
        PreviousIntervalMetrics = r(),
        PreviousLastMetrics = s(),
        IntervalMetrics = t(),
        SumMetrics = E(),
        GritMetrics = F(),
        LastMetrics = G(),
        LastMetricsStruct = H(),
        SumMetricsStruct = I(),
        LastGrit = J(),
        SumGrit = K(),
        ActivityTimeHR = L(),
        ActivityTimePace = M(),
        ActivityTimeSpeed = N(),
        PedalInterval = u(),
        PolylineMetrics = v(),
        AggregatePartialDistance = w(),
        PolarPartialDistance = x(),
        LastGritPrev = y(),
        SumGritPrev = z(),
        LastPartialGrit = A(),
        SumPartialGrit = B(),
        TrainingProgramPartialLog = C(),
        Suunto = D(),
        TrackTAggr = O(),
        TFTBurnMetrics = P(),
        TFTTrackTMetrics = Q(),
        TFTMetrics = R(),
        MbodyMetrics = S(),
        RunkeeperMetrics = T(),
        CrossPathMetrics = U(),
        NormalizedMetrics = V(),
        IntJumpData = W(),
        PacerMetrics = X()
    )
}

fun Metrics.toMetricsBundle(): MetricsEntity {
    return MetricsEntity(
        details = a().toMetricsDetails(),
        samples = b().toSettingsModel()
    )
}

fun AppointmentWithMetrics.toAppointmentMetrics(siteId: Long = 0L): VisitMetricsEntity {
    return VisitMetricsEntity(
        appointmentId = e(),
        startDateTime = h(),
        endDateTime = l(),
        lastModifiedDateTime = g(),
        staffId = i(),
        staffName = k(),
        siteId = siteId,
        metrics = j()?.toMetricsBundle(),
        activityEntity = ActivityEntity(b(), a()),
    )
}
