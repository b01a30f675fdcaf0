/*
 * Models whether a spot is held for a visit and turns a reserved spot into display text and an
 * icon link.
 */
package app.home

import android.content.Context
import com.weldaza.horizonfitnesscenter.R

sealed class SpotReservationState {
    object NoReservation : SpotReservationState()
    data class Reserved(
        val spotNumber: String,
        val groupName: String?,
        val iconUrl: String?,
        val isConfirmed: Boolean
    ) : SpotReservationState()

    /**
     * Returns null with no reservation; otherwise it formats the spot number, adding the group
     * name through a second string resource only when one exists.
     */
    fun getLabel(context: Context): String? {
        return when (this) {
            NoReservation -> null
            is Reserved -> if (groupName != null) {
                context.getString(
                    R.string.label_spot_number_group_name,
                    spotNumber,
                    groupName
                )
            } else {
                context.getString(R.string.label_spot_number, spotNumber)
            }
        }
    }

    /**
     * Null both when nothing is reserved and when a reservation has no icon.
     */
    val spotIconUrl: String?
        get() = when (this) {
            NoReservation -> null
            is Reserved -> iconUrl
        }
}
