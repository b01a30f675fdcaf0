package app.formfields

sealed class PassesState {
    data class Ready(
        val passes: List<PassState>,
        val passesViewConfig: PassesViewConfig
    ) : PassesState()

    data class Error(val e: Throwable) : PassesState()
}
