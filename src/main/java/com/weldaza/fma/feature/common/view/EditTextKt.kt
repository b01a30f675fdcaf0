/*
 * Runs an action on an EditText with the given TextWatcher detached, so the watcher misses the
 * changes the action makes; setTextSilently applies this to setText.
 */
package com.weldaza.fma.feature.common.view

import android.text.TextWatcher
import android.widget.EditText

fun EditText.runWithoutTextWatcher(
    textWatcher: TextWatcher,
    action: EditText.() -> Unit
) {
    // While the view is the input method target, the action is skipped entirely rather than run
    // with the watcher attached.
    if(!isInputMethodTarget) {
        removeTextChangedListener(textWatcher)
        this.action()
        addTextChangedListener(textWatcher)
    }
}

fun EditText.setTextSilently(textWatcher: TextWatcher, text: String?) = runWithoutTextWatcher(textWatcher) {
    setText(text)
}
