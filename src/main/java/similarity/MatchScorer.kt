package similarity

/** Scores candidate strings against one [query] with a [matcher]. */
class MatchScorer(
    private val matcher: SimilarityMatcher<Double>,
    private val query: String,
) {
    fun score(target: String): Double = matcher.similarity(query, target)
}
