/*
 * Either disabled, or enabled with a button label and URL template.
 */
package app.model3

sealed class FmxState {
    object Disabled : FmxState()
    data class Enabled(
        val buttonLabel: String,
        val urlTemplate: String
    ) : FmxState()
}
