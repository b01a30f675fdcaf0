/*
 * Exposes one review's display values as read-only LiveData backed by private mutable holders.
 * updateRating fills every holder from a RatingEntity and its connected user info.
 */
package review.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model3.RatingEntity

/** Bindable holder of one review's display values (author, avatar, stars, comment, visit). */
class RatingModel {
    private val avatarUrlData = MutableLiveData<String>()
    private val initialsData = MutableLiveData<String>()
    private val authorNameData = MutableLiveData<String>()
    private val visitTypeData = MutableLiveData<String>()
    private val commentData = MutableLiveData<String>()
    private val ratingData = MutableLiveData<Int>()

    val avatarUrl: LiveData<String> get() = avatarUrlData
    val initials: LiveData<String> get() = initialsData
    val authorName: LiveData<String> get() = authorNameData
    val visitType: LiveData<String> get() = visitTypeData
    val comment: LiveData<String> get() = commentData
    val rating: LiveData<Int> get() = ratingData

    /**
     * postValue can be called from any thread. The values reach observers later on the main
     * thread, and of several quick posts only the last is seen.
     */
    fun updateRating(rating: RatingEntity) {
        val user = rating.connectUserInfo
        avatarUrlData.postValue(user.profileImageUrl)
        // Each non-empty name part gives its first letter, uppercased: "ada" and "" give "A".
        initialsData.postValue(
            listOf(user.firstName, user.lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString(""),
        )
        // Blank name parts are dropped so no stray space appears: "Ada" and " " give "Ada".
        authorNameData.postValue(listOf(user.firstName, user.lastName).filter { it.isNotBlank() }.joinToString(" "))
        visitTypeData.postValue(rating.visitName)
        commentData.postValue(rating.text)
        ratingData.postValue(rating.rating)
    }
}
