/*
 * Closed set of states: two stateless objects and two that carry a RatingEntity, separating
 * refresh from edit.
 */
package review.details

import app.model3.RatingEntity

sealed class ReviewState {
    object Idle : ReviewState()
    object Dismissed : ReviewState()
    data class ReviewRefreshed(val rating: RatingEntity) : ReviewState()
    data class ReviewEdit(val rating: RatingEntity) : ReviewState()
}
