/*
 * Maps a review response to its entity, turning a null response text into an empty string.
 */
package app.mapper

import app.model3.ReviewResponseEntity
import com.mindbodyonline.domain.ReviewResponse

fun ReviewResponse.toReview(): ReviewResponseEntity =
    ReviewResponseEntity(
        id = id,
        reviewId = reviewId,
        responseText = responseText.orEmpty(),
        responseDate = dateRespondedDate,
        isDeleted = isDeleted
    )
