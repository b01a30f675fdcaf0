package progress.model

import java.util.Locale

/**
 * Represents the status of a progress tracking item.
 *
 * This enum class defines various statuses that a progress tracking item can have. Its companion object
 * `StatusParser` can be used to parse a string into a `TrackingStatus` value. If the provided string does not
 * correspond to any of the defined statuses, the `UNKNOWN` status is returned.
 */
enum class TrackingStatus {
    /**
     * The progress tracking item is not active.
     */
    INACTIVE,

    /**
     * The progress tracking item is active.
     */
    ACTIVE,

    /**
     * The progress tracking item has completed.
     */
    COMPLETED,

    /**
     * The status of the progress tracking item is unknown or not defined.
     */
    UNKNOWN;

    companion object StatusParser {
        fun parse(status: String): TrackingStatus {
            return try {
                TrackingStatus.valueOf(status.uppercase(Locale.US))
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }
}
