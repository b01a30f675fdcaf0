/*
 * Represents video difficulty levels as a sealed hierarchy. Four levels carry a display name, two
 * fixed objects cover the default and unknown cases, and create maps an id string to a level.
 */
package app.fenrarex.model

sealed class Difficulty(open val id: String, open val name: String) {

    data class AllLevels(override val name: String) : Difficulty("all_levels", name)
    data class Beginner(override val name: String) : Difficulty("beginner", name)
    data class Advanced(override val name: String) : Difficulty("advanced", name)
    data class Intermediate(override val name: String) : Difficulty("intermediate", name)
    /**
     * create returns Default for any unmatched or null id, and it never returns Unknown.
     */
    object Default : Difficulty("default", "Default")
    object Unknown : Difficulty("unknown", "No Difficulty")
    /**
     * A null name still produces the level, so create("beginner", null) gives Beginner("No
     * Difficulty").
     */
    companion object {
        // Ids that match no level fall back to Default.
        fun create(difficultyId: String?, name: String?): Difficulty =
            when (difficultyId) {
                "all_levels" -> Difficulty.AllLevels(name ?: "No Difficulty")
                "beginner" -> Difficulty.Beginner(name ?: "No Difficulty")
                "advanced" -> Difficulty.Advanced(name ?: "No Difficulty")
                "intermediate" -> Difficulty.Intermediate(name ?: "No Difficulty")
                else -> Default
            }
    }
}
