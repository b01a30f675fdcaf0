/*
 * Workout count and calorie totals for the summary bar, all zero by default.
 */
package app.metrics5

data class MetricsSummaryBarViewState(
    val totalNumberOfWorkouts: Int = 0,
    val totalCalories: Int = 0,
    val averageCalories: Int = 0,
    val highestCalorie: Int = 0,
)
