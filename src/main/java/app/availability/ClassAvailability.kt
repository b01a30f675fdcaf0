package app.availability

/** What the class details header shows about a class: enrollment, availability, substitute and room/capacity. */
data class ClassAvailability(
    val status: Boolean,
    val state: AvailabilityState,
    val isSubstitute: Boolean,
    val showClassRoom: Boolean,
    val showClassCapacity: Boolean,
    val classBookable: Boolean,
    val enrollmentBookable: Boolean,
)
