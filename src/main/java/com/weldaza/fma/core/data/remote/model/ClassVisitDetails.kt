/*
 * Gson model for the details of one class visit, where each property accepts a PascalCase or
 * camelCase JSON key except cancellabilityStatus, which is read only from its camelCase key. The
 * companion constants name status strings for that field. The helper methods answer format
 * questions by searching contentFormats for exact tags.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only contentFormats and livestreamMeetingLink lack defaults, so constructing this from Kotlin
 * must pass both, even if as null.
 */
data class ClassVisitDetails(
    @SerializedName(value = "AverageReviewRating", alternate = ["averageReviewRating"])
    val averageReviewRating: Float? = null,
    @SerializedName(value = "Capacity", alternate = ["capacity"])
    val capacity: Int? = null,
    @SerializedName(value = "Category", alternate = ["category"])
    val category: Category? = null,
    @SerializedName(value = "ClassDescriptionId", alternate = ["classDescriptionId"])
    val classDescriptionId: Int? = null,
    @SerializedName(value = "HasSubstituteStaff", alternate = ["hasSubstituteStaff"])
    val hasSubstituteStaff: Boolean? = false,
    @SerializedName(value = "ClassId", alternate = ["classId"])
    val classId: Long? = null,
    @SerializedName(value = "ClassImageUrl", alternate = ["classImageUrl"])
    val classImageUrl: String? = null,
    @SerializedName(value = "ClassInstanceId", alternate = ["classInstanceId"])
    val classInstanceId: Long? = null,
    @SerializedName(value = "NumberRegistered", alternate = ["numberRegistered"])
    val numberRegistered: Int? = null,
    @SerializedName(value = "PrerequisiteNotes", alternate = ["prerequisiteNotes"])
    val prerequisiteNotes: String? = null,
    @SerializedName("cancellabilityStatus")
    val cancellabilityStatus: String? = null,
    @SerializedName(value = "Room", alternate = ["room"])
    val room: Room? = null,
    @SerializedName(value = "SignedIn", alternate = ["signedIn"])
    val signedIn: Boolean? = false,
    @SerializedName(value = "Subcategory", alternate = ["subcategory"])
    val subcategory: Category? = null,
    @SerializedName(value = "TotalReviews", alternate = ["totalReviews"])
    val totalReviews: Int? = null,
    @SerializedName(value = "Waitlisting", alternate = ["waitlisting"])
    val waitlisting: Waitlisting? = null,
    @SerializedName(value = "ContentFormats", alternate = ["contentFormats"])
    val contentFormats: List<String>?,
    @SerializedName(value = "LivestreamMeetingLink", alternate = ["livestreamMeetingLink"])
    val livestreamMeetingLink: String?
) {
    // Each constant is a distinct string that can be compared with cancellabilityStatus.
    companion object {
        const val EARLY_CANCELLABLE_STATUS = "EarlyCancellable"
        const val LATE_CANCELLABLE_STATUS = "LateCancellable"
        const val NOT_CANCELLABLE_STATUS = "NotCancellable"
    }

    // contains needs an exact, case-sensitive element match, and a null list yields false. The
    // checks are not exclusive: ["InPerson", "Livestream:Other"] makes both isInPerson and
    // isOtherLivestream true.
    fun isInPerson(): Boolean = contentFormats?.contains("InPerson") ?: false
    // "Livestream" alone or "Livestream:mindbody" does not match, because the whole tag must be
    // equal.
    fun isMindbodyLivestream(): Boolean = contentFormats?.contains("Livestream:Mindbody") ?: false
    fun isOtherLivestream(): Boolean = contentFormats?.contains("Livestream:Other") ?: false
}
