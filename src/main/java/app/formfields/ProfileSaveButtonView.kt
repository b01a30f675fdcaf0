/*
 * Visibility and enabled flags for a profile save button.
 */
package app.formfields

data class ProfileSaveButtonView(
    val visible: Boolean,
    val enabled: Boolean,
)
