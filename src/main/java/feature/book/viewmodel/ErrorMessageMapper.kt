/*
 * Maps a class availability to its unavailability message, or to an empty string when the state is
 * not Unavailable.
 */
package feature.book.viewmodel

import androidx.arch.core.util.Function
import app.availability.AvailabilityState.Unavailable
import app.availability.ClassAvailability

class ErrorMessageMapper : Function<ClassAvailability, String> {
    override fun apply(availability: ClassAvailability): String {
        val state = availability.state
        return if (state is Unavailable) state.message else ""
    }
}
