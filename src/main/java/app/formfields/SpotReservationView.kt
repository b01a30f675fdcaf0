/*
 * Holds one reserved spot for display and builds its label text from Android string resources.
 */
package app.formfields

import android.content.Context
import com.weldaza.horizonfitnesscenter.R

data class SpotReservationView(
    val spotNumber: String,
    val groupName: String?,
    val iconUrl: String?
) {
    fun formatLabel(context: Context): String {
        // Uses the group-name format when groupName is non-null, and the spot-number-only format
        // otherwise.
        return groupName?.let { groupName ->
            context.getString(R.string.label_spot_number_group_name, spotNumber, groupName)
        } ?: context.getString(R.string.label_spot_number, spotNumber)
    }
}
