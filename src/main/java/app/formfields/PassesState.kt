/*
 * Outcome of loading passes: pass states plus view settings, or the thrown error.
 */
package app.formfields

sealed class PassesState {
    data class PassesReady(
        val passes: List<PassState>,
        val passesViewConfig: PassesViewConfig
    ) : PassesState()

    data class PassesError(val error: Throwable) : PassesState()
}
