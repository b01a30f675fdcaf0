/*
 * Maps remote class-visit details to an entity. It throws on missing class ids, and it gives
 * missing flags, counts, ratings, waitlist and links neutral defaults.
 */
package app.mapper

import app.mapper2.toWaitlistInfo
import com.weldaza.fma.core.data.remote.model.ClassVisitDetails
import app.model3.ClassVisitDetailsEntity
import app.model3.LivestreamSource
import app.model3.UnitParcelable
import app.model3.WaitlistStatus

fun ClassVisitDetails.toClassVisit(): ClassVisitDetailsEntity {
    // These throw without a message, unlike the error() calls in the appointment-instance mapper.
    val classId = classId ?: throw IllegalStateException()
    val classInstanceId = classInstanceId ?: throw IllegalStateException()
    val signedIn = signedIn ?: false
    val hasSubstituteStaff = hasSubstituteStaff ?: false
    val waitlisting = waitlisting?.let { WaitlistStatus.Waitlist(it.toWaitlistInfo()) }
        ?: WaitlistStatus.Empty
    val totalReviews = totalReviews ?: 0
    val averageReviewRating = averageReviewRating ?: 0F
    // Matches exact strings. A null or unrecognised value becomes One.
    val cancellationStatus = when (cancellabilityStatus) {
        "NotCancellable" -> UnitParcelable.Three
        "LateCancellable" -> UnitParcelable.Two
        else -> UnitParcelable.One
    }
    // The in-person check wins over both livestream checks. A livestream with no meeting link
    // carries an empty string, and a visit that matches no check gets LivestreamNone.
    val livestreamSource = when {
        isInPerson() -> LivestreamSource.LivestreamNone
        isMindbodyLivestream() -> LivestreamSource.LivestreamMindbody(livestreamMeetingLink.orEmpty())
        isOtherLivestream() -> LivestreamSource.LivestreamOther(livestreamMeetingLink.orEmpty())
        else -> LivestreamSource.LivestreamNone
    }

    return ClassVisitDetailsEntity(
        classId = classId,
        classInstanceId = classInstanceId,
        signedIn = signedIn,
        substituteStaff = hasSubstituteStaff,
        waitlisting = waitlisting,
        totalReviews = totalReviews,
        averageReviewRating = averageReviewRating,
        cancellabilityStatus = cancellationStatus,
        contentFormatEntity = livestreamSource
    )
}
