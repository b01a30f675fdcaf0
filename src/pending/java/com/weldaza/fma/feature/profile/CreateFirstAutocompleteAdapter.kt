/*
 * Builds a country autocomplete adapter on demand from settings fixed at construction, passing the
 * optional similarity matcher, its threshold and the optional selection callback straight through.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import app.autocomplete.AutoCompleteAdapter
import app.model3.CountryEntity
import similarity.SimilarityMatcher

class CreateFirstAutocompleteAdapter(
    private val fragment: Fragment,
    private val resource: Int,
    private val dropDownResource: Int,
    private val items: List<CountryEntity>,
    private val matcher: SimilarityMatcher<CharSequence>?,
    private val threshold: Double,
    private val onItemSelected: ((CountryEntity) -> Unit)?
) : () -> AutoCompleteAdapter<CountryEntity> {

    /**
     * Each call makes a new adapter and reads the fragment's layoutInflater at that moment, not
     * when this object was created.
     */
    override fun invoke() = AutoCompleteAdapter(
        inflater = fragment.layoutInflater,
        resource = resource,
        dropDownResource = dropDownResource,
        items = items,
        matcher = matcher,
        threshold = threshold,
        onItemSelected = onItemSelected
    )
}
