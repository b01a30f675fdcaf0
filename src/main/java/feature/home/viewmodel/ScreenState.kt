/*
 * Possible screen states: loading, empty, or an error that carries its cause.
 */
package feature.home.viewmodel

sealed class ScreenState {
    object LoadingState : ScreenState()
    object EmptyState : ScreenState()
    data class ErrorState(val error: Throwable) : ScreenState()
}
