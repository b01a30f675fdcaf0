/*
 * An Android Filter base class that scores suggestion items against typed text and passes the
 * scored list to a callback. For null or blank input, performFiltering returns every item with
 * zero scores; otherwise it uses the subclass's filterItems. publishResults hands that list to
 * onFilterResults.
 */
package app.autocomplete

import android.widget.Filter
import app.autocomplete.AutoCompleteAdapter.SuggestionItem

abstract class SimilarityFilter<T>(
    protected val getOriginalValues: () -> List<SuggestionItem<T>>,
    private val onFilterResults: (List<SimilarityResult<T>>) -> Unit
) : Filter() {

    /**
     * The score defaults to the highest value in matchScores, or 0.0 when the map is empty. For
     * example, {"a" to 0.4, "b" to 0.9} gives 0.9.
     */
    data class SimilarityResult<T>(
        val item: SuggestionItem<T>,
        val matchScores: Map<String, Double>,
        val score: Double = matchScores.values.maxOrNull() ?: 0.0
    )

    abstract fun filterItems(constraint: CharSequence?): List<SimilarityResult<T>>

    protected fun buildResults(): List<SimilarityResult<T>> {
        return getOriginalValues().map { suggestion ->
            SimilarityResult(
                suggestion,
                suggestion.matchingStrings.associateWith { 0.0 },
                0.0
            )
        }
    }

    /**
     * This calls performFiltering directly on the caller's thread. It returns null for an empty
     * list, and the first item on a tie.
     */
    fun bestMatch(constraint: CharSequence?): SimilarityResult<T>? =
        (performFiltering(constraint).values as List<SimilarityResult<T>>)
            .maxByOrNull { it.score }


    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = if (constraint.isNullOrBlank()) buildResults() else filterItems(constraint)
        return FilterResults().apply {
            count = results.size
            values = results
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        onFilterResults(results.values as List<SimilarityResult<T>>)
    }
}
