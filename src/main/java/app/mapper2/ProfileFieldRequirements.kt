/*
 * Collects which profile fields are required as mutable flags, all false by default. build then
 * copies them into a DorleTecRequiredFieldsEntity.
 */
package app.mapper2

import app.model3.DorleTecRequiredFieldsEntity

internal class ProfileFieldRequirements(
    var address: Boolean = false,
    var state: Boolean = false,
    var city: Boolean = false,
    var postalCode: Boolean = false,
    var homePhone: Boolean = false,
    var firstName: Boolean = false,
    var middleName: Boolean = false,
    var lastName: Boolean = false,
    var birthDate: Boolean = false,
    var mobilePhone: Boolean = false,
    var workPhone: Boolean = false,
    var emergencyContact: Boolean = false,
    var gender: Boolean = false,
    var referredBy: Boolean = false
) {

    fun build(): DorleTecRequiredFieldsEntity {
        // Arguments are positional, so their order must match the entity's constructor. Since
        // every flag is a Boolean, reordering either side would silently swap flags without a
        // compile error.
        return DorleTecRequiredFieldsEntity(
            address, state, city, postalCode, homePhone,
            firstName, middleName, lastName, birthDate,
            mobilePhone, workPhone, emergencyContact,
            gender, referredBy)
    }
}
