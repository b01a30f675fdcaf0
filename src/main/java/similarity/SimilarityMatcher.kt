package similarity

/** Measures how alike two strings are; [T] is the type of the measure (a score from 0 to 1 for [Double]). */
fun interface SimilarityMatcher<T> {
    fun similarity(first: String, second: String): T
}
