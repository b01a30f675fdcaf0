package performancemetrics.compose

import app.metrics5.ClassActivityViewState

/**
 * Empty lambda to use as default state callback
 */
internal object NoOpStateCallback {
    val instance: (ClassActivityViewState) -> Unit = { handleState(it) }
    private fun handleState(state: ClassActivityViewState) { /* No-Op */ }
}
