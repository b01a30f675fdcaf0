/*
 * Models a load as Loading, Idle, or an Error that carries its throwable.
 */
package app.ui.loadstate

sealed class LoadState {
    object Loading : LoadState()
    object Idle : LoadState()
    data class Error(val error: Throwable) : LoadState()
}
