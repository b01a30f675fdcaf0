/*
 * Four singleton states: nothing selected, or a primary, secondary or tertiary choice.
 */
package app.model3

sealed class UiSelection {
    object NoneSelected : UiSelection()
    object PrimaryChoice : UiSelection()
    object SecondaryChoice : UiSelection()
    object TertiaryChoice : UiSelection()
}
