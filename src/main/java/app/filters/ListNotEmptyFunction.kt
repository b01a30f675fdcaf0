/*
 * True only for a non-null list holding at least one element.
 */
package app.filters

import androidx.arch.core.util.Function

class ListNotEmptyFunction: Function<List<*>?, Boolean> {
    override fun apply(input: List<*>?): Boolean {
        return !(input?.isEmpty() ?: true)
    }
}
