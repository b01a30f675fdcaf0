/*
 * Copies a BooleanFieldView's visibility, enabled flag and error onto a TextInputLayout, then sets
 * the checkbox's checked state to the display value through setCheckedSilently with the given
 * listener.
 */
package app.binding3

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.weldaza.fma.feature.common.view.setCheckedSilently
import com.google.android.material.textfield.TextInputLayout
import app.formfields.BooleanFieldView

fun BooleanFieldView.bindCheckBox(
    layout: TextInputLayout,
    input: CheckBox,
    listener: CompoundButton.OnCheckedChangeListener
) = with(layout) {
    visibility = if (this@bindCheckBox.isVisible) View.VISIBLE else View.GONE
    isEnabled = this@bindCheckBox.isEnabled
    error = this@bindCheckBox.error
    input.setCheckedSilently(listener, displayValue)
}
