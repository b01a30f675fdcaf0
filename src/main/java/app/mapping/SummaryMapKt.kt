/*
 * Converts a cached difficulty into a Difficulty through its create factory, passing id and name.
 */
package app.mapping

import app.cache2.CachedDifficulty
import app.fenrarex.model.Difficulty

fun CachedDifficulty.toSummary(): Difficulty = Difficulty.create(id, name)
