/*
 * Builds a rating entity from a domain rating. Any attached response is converted by calling this
 * same function, so nested responses become nested entities.
 */
package app.mapper

import app.model3.ConnectUserProfile
import app.model3.RatingEntity
import app.model3.ResponseState
import app.model3.ReviewType
import app.model3.StaffEntity
import app.model3.AddressEntity
import app.model3.LocationEntity
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.domain.Rating
import feature.auth.model.NumericId
import java.time.LocalDate
import java.time.ZoneId

fun Rating.toReview(): RatingEntity {
    val reviewType = ReviewType.of(reviewTypeId)
    val reviewText = reviewText.orEmpty()
    // A present reviewResponse becomes Responded, wrapping its own converted RatingEntity. A
    // missing one gives Unresponded.
    val responseEntity = reviewResponse?.let {
        ResponseState.Responded(it.toReview())
    } ?: ResponseState.Unresponded
    // Only ids, names, staffName and the user image URL carry over into the location, staff and
    // user parts. Every other field gets an empty string, false, an empty list, LocalDate.MAX or
    // the system default zone.
    return RatingEntity(id, rating, reviewType, reviewText, responseEntity, createdDate, upVotes, downVotes, locationInfo = LocationEntity(
        siteId, locationId, masterLocationId, studioName = "", address = AddressEntity(
            country = "",
            address = "",
            stateProvince = "",
            city = "",
            postalCode = "",
        ), locationName = "", phoneNumber = "", timezone = ZoneId.systemDefault()
    ), staffInfo = StaffEntity(id = staffId, firstName = staffName.orEmpty(), lastName = "", imageUrl = "", bio = "", isAssistant = false), connectUserInfo = ConnectUserProfile(
        NumericId(userId), "", userFirstName.orEmpty(), userLastName.orEmpty(), "", "", "", "", "", "", false, "", userImageUrl.orEmpty(), IdentityUserId.of(), emptyList(), LocalDate.MAX,
    ), visitId = visitId, visitName = visitName.orEmpty())
}
