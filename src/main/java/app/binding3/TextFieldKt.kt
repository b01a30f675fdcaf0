/*
 * Copies a StringFieldView's visibility, enabled flag and error onto a TextInputLayout, then sets
 * the edit text to the display value through setTextSilently with the given watcher.
 */
package app.binding3

import android.text.TextWatcher
import android.view.View
import com.weldaza.fma.feature.common.view.setTextSilently
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.formfields.StringFieldView

fun StringFieldView.bindTextWatcher(
    layout: TextInputLayout,
    input: TextInputEditText,
    textWatcher: TextWatcher
) = with(layout) {
    visibility = if (this@bindTextWatcher.isVisible) View.VISIBLE else View.GONE
    isEnabled = this@bindTextWatcher.isEnabled
    error = this@bindTextWatcher.error
    input.setTextSilently(textWatcher, displayValue)
}
