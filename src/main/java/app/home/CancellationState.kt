/*
 * Four cancellation states for a visit, one of them unknown.
 */
package app.home

enum class CancellationState {
    UNKNOWN,
    EARLY_CANCELLABLE,
    LATE_CANCELLABLE,
    NOT_CANCELLABLE
}
