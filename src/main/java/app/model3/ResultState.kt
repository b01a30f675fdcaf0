/*
 * Outcome of an operation: idle, done, or failed with an optional message.
 */
package app.model3

sealed class ResultState {
    object Idle : ResultState()

    class Failure(val message: String? = null) : ResultState()

    object Done : ResultState()
}
