/*
 * One suspending check that reports whether a feature is enabled.
 */
package app.remote

interface FeatureToggleChecker {
    suspend fun checkEnabled(): Boolean
}
