/*
 * Sealed state whose single case wraps a Throwable named cause.
 */
package app.home

sealed class HomeModulesState {
    data class HomeModules(val cause: Throwable) : HomeModulesState()
}
