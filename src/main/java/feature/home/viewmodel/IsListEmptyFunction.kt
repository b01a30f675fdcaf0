/*
 * Returns true only for an empty list, for use with LiveData.map.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

class IsListEmptyFunction : Function<List<*>, Boolean> {
    override fun apply(o: List<*>): Boolean = o.isEmpty()
}
