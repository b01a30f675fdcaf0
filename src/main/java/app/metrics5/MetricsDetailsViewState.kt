/*
 * Bundles class activity state, a Compose-observable graph state and a toggle-bar flag, shown by
 * default, into one value.
 */
package app.metrics5

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each instance gets its own MutableState by default, so graph updates recompose readers without
 * copying this class.
 */
data class MetricsDetailsViewState(
    val classActivityViewState: ClassActivityViewState,
    val metricsDetailsGraphViewState: MutableState<MetricsDetailsGraphViewState> = mutableStateOf(MetricsDetailsGraphViewState()),
    val showToggleBar: Boolean = true
)
