package app.api.model

/** Workout metrics of one appointment: the measured details and the settings of the samples. */
data class MetricsResponse(
    val details: DetailsResponse?,
    val settings: SettingsResponse?,
)
