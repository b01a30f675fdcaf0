/*
 * Turns a state dropdown pick into a setState call on the edit-profile view model, then requests
 * focus on the next view below.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import app.autocomplete.AutoCompleteAdapter
import app.model3.StateEntity

class SetStateAutocompleteSelection(
    private val adapter: AutoCompleteAdapter<StateEntity>,
    private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {
    override fun invoke(autoCompleteTextView: AutoCompleteTextView, position: Int) {
        // If getItem yields null, that null is forwarded as is.
        fragment.viewModel.setState(adapter.getItem(position)?.item)

        autoCompleteTextView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
