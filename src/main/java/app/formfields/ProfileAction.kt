/*
 * Closed set of profile actions: a plain dismissal, or an action carrying a label string.
 */
package app.formfields

sealed class ProfileAction {
    object Dismiss:ProfileAction()
    data class LabelAction(
        val label:String
    ):ProfileAction()
}
