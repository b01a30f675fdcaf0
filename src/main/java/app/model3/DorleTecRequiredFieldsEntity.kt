package app.model3

// Which client profile fields a site requires.
data class DorleTecRequiredFieldsEntity(
    val address: Boolean,
    val state: Boolean,
    val city: Boolean,
    val postalCode: Boolean,
    val homePhone: Boolean,
    val firstName: Boolean,
    val middleName: Boolean,
    val lastName: Boolean,
    val birthDate: Boolean,
    val mobilePhone: Boolean,
    val workPhone: Boolean,
    val emergencyContact: Boolean,
    val gender: Boolean,
    val referredBy: Boolean,
)
