/*
 * True when the visit state has a staff image URL that is neither null nor empty.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

import app.home.NextVisitState

class NonEmptyTextMapper : Function<NextVisitState, Boolean> {
    override fun apply(input: NextVisitState): Boolean {
        return !input.staffImageUrl.isNullOrEmpty()
    }
}
