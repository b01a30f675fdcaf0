package app.filters

import androidx.arch.core.util.Function

/**
 * Return the item from the list that is currently selected.
 * If no item is selected returns the first one; an empty list gives null.
 */
class PreferredItemFinder: Function<List<UserIdentityState>, UserIdentityState?> {
    override fun apply(input: List<UserIdentityState>): UserIdentityState? {
        return if (input.isNotEmpty())
            input.find { it.isSelected } ?: input[0]
        else
            null
    }
}
