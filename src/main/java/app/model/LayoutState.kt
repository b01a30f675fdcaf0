package app.model

/** Loading state of a room layout. */
sealed class LayoutState {
    object Idle : LayoutState()
}
