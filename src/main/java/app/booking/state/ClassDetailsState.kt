package app.booking.state

import app.model3.ClassEntity
import app.model3.PaymentRequirement

/** A loaded class together with what the user must pay to book it. */
data class ClassDetailsState(
    val classEntity: ClassEntity,
    val paymentRequirement: PaymentRequirement,
)
