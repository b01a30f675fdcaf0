/*
 * Records the outcome of a rating task on a visit and refreshes the profile fragment's visit list.
 * A non-null rating marks the visit reviewed, and a null one marks it skipped.
 */
package com.weldaza.fma.feature.profile

import app.formfields.ReviewEvent2
import app.model3.RatingEntity
import app.model3.VisitEntity
import com.mindbodyonline.contracts.interfaces.TaskCallback

class AdapterTaskCallback internal constructor(
    private val visit: VisitEntity,
    private val position: Int?,
    private val fragment: ProfileScheduleFragment
) : TaskCallback<RatingEntity> {

    override fun onTaskComplete(ratingEntity: RatingEntity?) {
        visit.ratingState =
            if (ratingEntity != null) ReviewEvent2.VisitReviewed(ratingEntity) else ReviewEvent2.Skipped

        // A null position means the row index is unknown, so the whole list is redrawn instead.
        if (position != null) {
            fragment.visitAdapter.notifyItemChanged(position)
        } else {
            fragment.visitAdapter.notifyDataSetChanged()
        }
    }
}
