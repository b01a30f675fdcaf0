package com.weldaza.fma.feature.common.view

import android.widget.CheckBox
import android.widget.CompoundButton

fun CheckBox.setCheckedChangeAction(block: (isChecked: Boolean) -> Unit): CompoundButton.OnCheckedChangeListener =
    CompoundButton.OnCheckedChangeListener { _, isChecked -> block(isChecked) }.also {
        setOnCheckedChangeListener(it)
    }

/**
 * Executes [action] on this checkbox while [listener] is temporarily removed
 *
 */
fun CheckBox.whileIgnoringChanges(
    listener: CompoundButton.OnCheckedChangeListener,
    action: CheckBox.() -> Unit
) {
    // Remove the listener
    setOnCheckedChangeListener(null)

    // Run the action
    action(this)

    // Replace the listener
    setOnCheckedChangeListener(listener)
}

/**
 * Convenience for setting the checked state of this checkbox without triggering [listener]
 *
 * @param listener to disable
 * @param checked the new checked state
 */
fun CheckBox.setCheckedSilently(listener: CompoundButton.OnCheckedChangeListener, checked: Boolean) {
    whileIgnoringChanges(listener) { isChecked = checked }
}
