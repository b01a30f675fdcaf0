/*
 * True when the input, as a nullable String, is neither null nor empty.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

class NonEmptyStringFilter : Function<Any?, Boolean> {
    override fun apply(input: Any?): Boolean {
        return !(input as String?).isNullOrEmpty()
    }
}
