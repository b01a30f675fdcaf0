/*
 * Immutable value record that pairs a review id with its integer rating and text body.
 */
package app.model3

data class VisitReviewEntity(val reviewId: Long, val rating: Int, val body: String)
