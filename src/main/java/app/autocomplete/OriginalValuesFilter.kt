package app.autocomplete

/**
 * Simple [SimilarityFilter] implementation that directly returns all the [originalValues].
 */
class OriginalValuesFilter<T : Any>(
    getOriginalValues: () -> List<AutoCompleteAdapter.SuggestionItem<T>>,
    onFilterResults: (List<SimilarityFilter.SimilarityResult<T>>) -> Unit,
) : SimilarityFilter<T>(getOriginalValues, onFilterResults) {

    override fun filterItems(constraint: CharSequence?): List<SimilarityFilter.SimilarityResult<T>> = buildResults()
}
