/*
 * Builds a gender-option autocomplete adapter with no similarity matcher, a threshold of 0.0 and
 * no onItemSelected argument, so the adapter's declared default for it applies.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import app.autocomplete.AutoCompleteAdapter
import app.model3.GenderOptionEntity

class CreateThirdAutocompleteAdapter(
    private val fragment: Fragment,
    private val resource: Int,
    private val dropDownResource: Int,
    private val items: List<GenderOptionEntity>
) : () -> AutoCompleteAdapter<GenderOptionEntity> {

    /**
     * As with the country adapter, each call creates a fresh instance and reads the inflater at
     * call time.
     */
    override fun invoke() = AutoCompleteAdapter(
        inflater = fragment.layoutInflater,
        resource = resource,
        dropDownResource = dropDownResource,
        items = items,
        matcher = null,
        threshold = 0.0
    )
}
