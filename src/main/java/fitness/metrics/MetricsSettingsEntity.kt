package fitness.metrics

/** Heart-rate and cadence zone thresholds of a metrics session, with the colour of each zone (short or long hex). */
data class MetricsSettingsEntity(
    val bpmZone0: Int,
    val bpmZone1: Int,
    val bpmZone2: Int,
    val bpmZone3: Int,
    val bpmZone4: Int,
    val rpmZone0: Int,
    val rpmZone1: Int,
    val rpmZone2: Int,
    val rpmZone3: Int,
    val rpmZone4: Int,
    val zoneColor0: String,
    val zoneColor1: String,
    val zoneColor2: String,
    val zoneColor3: String,
    val zoneColor4: String,
) : java.io.Serializable
