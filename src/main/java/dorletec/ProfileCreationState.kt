/*
 * Models profile creation as idle, loading, failed with a cause, or succeeded.
 */
package dorletec

sealed class ProfileCreationState {
    object Idle: ProfileCreationState()
    object Loading: ProfileCreationState()
    class Failed(private val throwable: Throwable): ProfileCreationState()
    object Success: ProfileCreationState()
}
