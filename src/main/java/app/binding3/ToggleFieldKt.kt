/*
 * Binds an Attendance boolean field: the layout takes visibility and error, and the checkbox takes
 * the checked value via setCheckedSilently.
 */
package app.binding3

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.weldaza.fma.feature.common.view.setCheckedSilently
import com.google.android.material.textfield.TextInputLayout
import app.model.entity.Attendance
import app.formfields.FieldView

fun FieldView<Attendance, Boolean>.bindToggle(
    layout: TextInputLayout,
    input: CheckBox,
    listener: CompoundButton.OnCheckedChangeListener
) = with(layout) {
    visibility = if (this@bindToggle.isVisible) View.VISIBLE else View.GONE
    // Unlike the other binders here, the enabled state is set on the checkbox, not on the layout.
    input.isEnabled = this@bindToggle.isEnabled
    error = this@bindToggle.error
    input.setCheckedSilently(listener, displayValue)
}
