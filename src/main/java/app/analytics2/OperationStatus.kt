/*
 * Holds shared status values. Each one passes once through StatusSanitizer.sanitize when the
 * object is first accessed and is then reused, so callers get the same sanitized result every
 * time.
 */
package app.analytics2

object OperationStatus {
    val startedStatus = StatusSanitizer.sanitize("started")
    val failedStatus = StatusSanitizer.sanitize("failed")
    val completedStatus = StatusSanitizer.sanitize("completed")
    val canceledStatus = StatusSanitizer.sanitize("canceled")
    val deletedStatus = StatusSanitizer.sanitize("deleted")
    val submittedStatus = StatusSanitizer.sanitize("submitted")
    val savedStatus = StatusSanitizer.sanitize("saved")
}
