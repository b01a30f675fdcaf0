/*
 * Scores each suggestion's uppercase match strings against the uppercased query, boosts substring
 * hits, and returns the strongest items or, failing those, the ones above threshold.
 */
package app.autocomplete

import similarity.MatchScorer
import similarity.SimilarityMatcher
import java.util.Locale

class ThresholdFilter<T>(
    private val matcher: SimilarityMatcher<Double>,
    private val threshold: Double,
    getOriginalValues: () -> List<AutoCompleteAdapter.SuggestionItem<T>>,
    onFilterResults: (List<SimilarityFilter.SimilarityResult<T>>) -> Unit,
) : SimilarityFilter<T>(getOriginalValues, onFilterResults) {

    override fun filterItems(constraint: CharSequence?): List<SimilarityResult<T>> {
        val upperConstraint = constraint.toString().uppercase(Locale.getDefault())

        val result = getOriginalValues().map {
            // Containment maps a score s to 1 + s/2, so 0.6 becomes 1.3, and any containing target
            // with s of zero or more scores at least 1.
            val matchMapping = it.upperMatchingStrings.associateWith { target ->
                val score = MatchScorer(matcher, upperConstraint).score(target)
                // Boost targets that contain the constraint
                if(target.contains(upperConstraint)) (score + (1 - score * 0.5))
                else
                    score
            }
            SimilarityResult(
                item = it,
                matchScores = matchMapping,
            )
        }

        // Prefer strong matches; otherwise fall back to anything above the threshold
        return result.filter { it.score >= 0.9 }.takeIf { it.isNotEmpty() }
            ?: result.filter { it.score > threshold }
    }
}
