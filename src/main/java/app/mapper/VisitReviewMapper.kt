/*
 * Maps a visit review payload to its entity; a missing rating becomes 0 and a missing body empty,
 * but a missing review id throws.
 */
package app.mapper

import com.weldaza.fma.core.data.remote.model.VisitReviewModuleData
import app.model3.VisitReviewEntity

internal fun VisitReviewModuleData.toVisitReview(): VisitReviewEntity {
    return VisitReviewEntity(
        reviewId = reviewId ?: throw IllegalStateException("reviewId required"),
        rating = rating ?: 0,
        body = body.orEmpty()
    )
}
