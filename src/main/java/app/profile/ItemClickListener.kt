/*
 * Click handler for a previous-visit row that hands the visit to the adapter's metrics listener,
 * if one is set.
 */
package app.profile

import android.view.View
import app.formfields.PreviousVisitView

internal class ItemClickListener(
    private val adapter: ProfileScheduleVisitAdapter,
    private val visit: PreviousVisitView
) : (View) -> Unit {

    override fun invoke(it: View) {
        adapter.viewMetricsClickListener?.invoke(visit)
    }
}
