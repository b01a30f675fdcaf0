/*
 * Computes a Jaro score from the characters matched within a window and from their order. It then
 * raises the score for up to four shared leading characters.
 */
package similarity

import kotlin.math.max
import kotlin.math.min

/**
 * Jaro-Winkler similarity: 1.0 for equal strings, 0.0 for strings with nothing in common; strings sharing a
 * prefix (as a typed beginning of a word does) score higher.
 */
class DefaultSimilarityMatcher : SimilarityMatcher<Double> {

    override fun similarity(first: String, second: String): Double {
        if (first == second) return 1.0
        if (first.isEmpty() || second.isEmpty()) return 0.0

        // Characters match only within this distance of each other; for two strings of length 6
        // the window is 2.
        val window = max(0, max(first.length, second.length) / 2 - 1)
        val firstMatched = BooleanArray(first.length)
        val secondMatched = BooleanArray(second.length)
        var matches = 0
        for (i in first.indices) {
            val start = max(0, i - window)
            val end = min(second.length - 1, i + window)
            for (j in start..end) {
                if (!secondMatched[j] && first[i] == second[j]) {
                    firstMatched[i] = true
                    secondMatched[j] = true
                    matches++
                    break
                }
            }
        }
        if (matches == 0) return 0.0

        // Walks the matched characters of both strings in order, counting each pair that differs;
        // half of that count is used.
        var transpositions = 0
        var j = 0
        for (i in first.indices) {
            if (!firstMatched[i]) continue
            // This loop stops because both strings have the same number of matched characters.
            while (!secondMatched[j]) j++
            if (first[i] != second[j]) transpositions++
            j++
        }
        val m = matches.toDouble()
        val jaro = (m / first.length + m / second.length + (m - transpositions / 2.0) / m) / 3.0

        var prefix = 0
        while (prefix < min(MAX_PREFIX, min(first.length, second.length)) && first[prefix] == second[prefix]) {
            prefix++
        }
        // Worked example, MARTHA vs MARHTA: 6 matches and 2 pairs out of place give jaro
        // (1+1+5/6)/3≈0.944. A shared prefix of 3 then gives 0.944+0.3×0.056≈0.961.
        return jaro + prefix * PREFIX_SCALE * (1.0 - jaro)
    }

    private companion object {
        const val MAX_PREFIX = 4
        const val PREFIX_SCALE = 0.1
    }
}
