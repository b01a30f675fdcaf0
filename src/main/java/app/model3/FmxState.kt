package app.model3

sealed class FmxState {
    object Disabled : FmxState()
    data class FmxEnabled(
        val buttonLabel: String,
        val urlTemplate: String
    ) : FmxState()
}
