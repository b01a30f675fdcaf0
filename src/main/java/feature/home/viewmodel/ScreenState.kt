package feature.home.viewmodel

sealed class ScreenState {
    object LoadingState : ScreenState()
    object EmptyState : ScreenState()
    data class Error(val error: Throwable) : ScreenState()
}
