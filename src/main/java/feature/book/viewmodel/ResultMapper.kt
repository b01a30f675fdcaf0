/*
 * Maps a ClassEntity input to its name, cast unchecked to O.
 */
package feature.book.viewmodel

import androidx.arch.core.util.Function
import app.model3.ClassEntity

class ResultMapper<I, O> : Function<I, O> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O = (input as ClassEntity).name as O
}
