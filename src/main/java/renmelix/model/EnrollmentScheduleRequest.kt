/*
 * Carries the class schedule id whose enrollment schedule is requested.
 */
package renmelix.model

data class EnrollmentScheduleRequest(val classScheduleId: String)
