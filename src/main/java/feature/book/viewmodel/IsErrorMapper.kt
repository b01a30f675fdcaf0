/*
 * Maps a ClassEntity input to whether its bookability state is Booked, cast unchecked to O.
 */
package feature.book.viewmodel

import androidx.arch.core.util.Function
import app.model3.ClassEntity
import app.model3.BookingState

class IsErrorMapper<I, O> : Function<I, O> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O = ((input as ClassEntity).bookabilityState is BookingState.Booked) as O
}
