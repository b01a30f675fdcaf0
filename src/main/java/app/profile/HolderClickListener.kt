/*
 * Click handler for an upcoming-visit row that reports the visit's secondary action to the
 * adapter's action listener.
 */
package app.profile

import android.view.View
import app.formfields.UpcomingVisitView

internal class HolderClickListener(
    private val adapter: ProfileScheduleVisitAdapter,
    private val visit: UpcomingVisitView,
    private val holder: ProfileScheduleVisitAdapter.UpcomingVisitEntityViewHolder
) : (View) -> Unit {

    override fun invoke(it: View) {
        // layoutPosition is read at click time, so it reflects the row's current place; a missing
        // or cleared listener does nothing.
        adapter.actionListenerRef?.get()?.invoke(visit.secondaryActionButton, holder.layoutPosition)
    }
}
