/*
 * Looks up a difficulty by id, returning null for a null collection or when nothing matches.
 */
package app.fenrarex.model

fun Collection<Difficulty>?.findById(difficultyId: String?) = this?.firstOrNull {
    it.id == difficultyId
}
