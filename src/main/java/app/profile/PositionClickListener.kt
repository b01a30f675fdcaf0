/*
 * Click handler that sends a review action and the holder's layout position, read at click time,
 * to the adapter's action listener if present.
 */
package app.profile

import android.view.View
import review.ReviewAction

internal class PositionClickListener(
    private val adapter: ProfileScheduleVisitAdapter,
    private val action: ReviewAction,
    private val holder: ProfileScheduleVisitAdapter.PreviousVisitEntityViewHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.actionListenerRef?.get()?.invoke(action, holder.layoutPosition)
    }
}
