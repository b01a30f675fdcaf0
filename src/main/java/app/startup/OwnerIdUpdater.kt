/*
 * Reads the "ownerId" entry from a string map and, when present, stores it as an integer in the
 * injected holder's position; invoke lets it serve as a function.
 */
package app.startup

import androidx.compose.runtime.internal.StabilityInferred
import app.ticker.PositionHolder
import timber.log.Timber
import app.model3.Transformer2

@StabilityInferred(parameters = 0)
class OwnerIdUpdater(private val ownerIdStorage: PositionHolder) : Transformer2<MutableMap<String, String>?, Unit> {

    fun updateOwnerId(data: Map<String, String>?) {
        val ownerId = data?.get("ownerId")
        ownerId?.let {
            Timber.d("Updating Owner ID with $ownerId")
            // toInt throws NumberFormatException if the stored value is not a valid integer.
            ownerIdStorage.position = ownerId.toInt()
        }
    }

    override fun invoke(p1: MutableMap<String, String>?) = updateOwnerId(p1)
}
