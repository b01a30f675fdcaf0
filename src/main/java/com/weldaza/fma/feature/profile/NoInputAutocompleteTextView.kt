package com.weldaza.fma.feature.profile

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.weldaza.fma.feature.common.view.hideKeyboard
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import sdk.pendo.io.R

/**
 * Adjusts a [MaterialAutoCompleteTextView] so that its filter is applied with no input
 * and the keyboard is hidden on focus. Together, this makes it possible to click on the
 * field and reveal the entire list of items.
 */
class NoInputAutocompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.autoCompleteTextViewStyle
) : MaterialAutoCompleteTextView(context, attrs, defStyleAttr) {
    private val _focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            hideKeyboard()
            showDropDown()
        }
    }

    init {
        super.setOnFocusChangeListener(_focusChangeListener)
    }

    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        if (listener == null) {
            super.setOnFocusChangeListener(_focusChangeListener)
        } else {
            super.setOnFocusChangeListener { v, hasFocus ->
                listener.onFocusChange(v, hasFocus)
                _focusChangeListener.onFocusChange(v, hasFocus)
            }
        }
    }

    override fun enoughToFilter() = true

    override fun setInputType(type: Int) {
        super.setInputType(InputType.TYPE_NULL)
    }
}
