/*
 * Maps a ClassAvailability input to its status field, cast unchecked to O.
 */
package feature.book.viewmodel

import androidx.arch.core.util.Function
import app.availability.ClassAvailability

class StatusMapper<I, O> : Function<I, O> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O = (input as ClassAvailability).status as O
}
