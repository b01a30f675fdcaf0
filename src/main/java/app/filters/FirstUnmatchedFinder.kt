/*
 * Picks the first state whose isRelated is false; empty or all-related lists give null.
 */
package app.filters

import androidx.arch.core.util.Function

class FirstUnmatchedFinder : Function<List<UserIdentityState>, UserIdentityState?> {
    override fun apply(input: List<UserIdentityState>): UserIdentityState? {
        return if (input.isNotEmpty())
            input.find { !it.isRelated }
        else {
            null
        }
    }
}
