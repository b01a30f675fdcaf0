/*
 * Maps an API difficulty through Difficulty.create, passing its id and name.
 */
package video.mapper

import app.api4.VideoDifficulty
import app.fenrarex.model.Difficulty

fun VideoDifficulty.toDomainStatus(): Difficulty {
    return Difficulty.create(difficultyId = id, name = name)
}
