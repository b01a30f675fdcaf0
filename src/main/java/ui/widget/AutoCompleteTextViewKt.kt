/*
 * Extensions that run AutoCompleteTextView validation and call back only when validation changed
 * the text. postPerformValidation defers the check to a later UI pass and skips it while the view
 * is focused.
 */
package ui.widget

import android.widget.AutoCompleteTextView

fun AutoCompleteTextView.validateAndNotifyChange(
    afterFixApplied: () -> Unit
) {
    val textBeforeValidation = text?.toString()
    performValidation()
    val textAfterValidation = text?.toString()

    // If the validation changed the text, run the callback after this process
    if (textBeforeValidation != textAfterValidation) {
        // Posted so the callback runs on a later UI-thread pass rather than inside this call.
        post(afterFixApplied)
    }
}

fun AutoCompleteTextView.postPerformValidation(
    afterFixApplied: () -> Unit = { }
) {
    post {
        if (!isFocused) validateAndNotifyChange(afterFixApplied)
    }
}

fun AutoCompleteTextView.setOnItemClickAction(
    action: (AutoCompleteTextView, position: Int) -> Unit
) {
    // Drops the parent, view and id arguments and passes only the receiver and the clicked
    // position.
    setOnItemClickListener { _, _, position, _ ->
        action(this, position)
    }
}
