/*
 * Copies an AutoCompleteFieldView's visibility, error, helper text and enabled flag onto a
 * TextInputLayout, then refreshes the adapter's items and sets the input's text to the field's
 * display value.
 */
package app.binding3

import android.view.View
import android.widget.AutoCompleteTextView
import app.autocomplete.AutoCompleteAdapter
import com.google.android.material.textfield.TextInputLayout
import app.formfields.AutoCompleteFieldView

fun <T : Any> AutoCompleteFieldView<T>.bindTextInput(
    layout: TextInputLayout,
    input: AutoCompleteTextView,
    adapter: AutoCompleteAdapter<T>,
) = with(layout) {
    visibility = if (this@bindTextInput.isVisible) View.VISIBLE else View.GONE
    error = this@bindTextInput.error
    helperText = this@bindTextInput.helperText
    isEnabled = this@bindTextInput.isEnabled

    adapter.updateItems(items)
    input.setText(displayValue)
}
