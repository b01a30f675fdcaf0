/*
 * Period choices for reports: daily, weekly or monthly.
 */
package app.schedule

enum class ReportPeriod {
    Daily,
    Weekly,
    Monthly
}
