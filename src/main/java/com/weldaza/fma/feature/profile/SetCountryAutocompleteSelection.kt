/*
 * Reacts to a pick from the country dropdown by storing that country on the edit-profile view
 * model, then advancing focus to the next focusable view below.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import app.autocomplete.AutoCompleteAdapter
import app.model3.CountryEntity

class SetCountryAutocompleteSelection(
    private val adapter: AutoCompleteAdapter<CountryEntity>,
    private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {
    override fun invoke(autoCompleteTextView: AutoCompleteTextView, position: Int) {
        fragment.viewModel.setCountry(adapter.getItem(position)?.item)

        // Focus stays put when focusSearch finds nothing.
        autoCompleteTextView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
