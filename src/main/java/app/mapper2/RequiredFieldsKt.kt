/*
 * Turns the server's list of required client field names into a DorleTecRequiredFieldsEntity by
 * setting the matching flag on a ProfileFieldRequirements builder and then building it.
 */
package app.mapper2

import logging.Logger
import app.model3.DorleTecRequiredFieldsEntity
import com.weldaza.fma.model.GetRequiredClientFieldsResponse

fun GetRequiredClientFieldsResponse.toRequiredFields(): DorleTecRequiredFieldsEntity {
    // Logs the raw list under the EditProfile tag before mapping, so it can be compared with the
    // resulting flags.
    Logger.tag("EditProfile").log("GetRequiredClientFieldsResponse returned $requiredClientFields")
    return requiredClientFields?.let { list ->
        ProfileFieldRequirements().run {
            // Every branch only sets a flag to true, so the reversed order, duplicate names and
            // unrecognised names leave the result the same as a single pass over the known names.
            for (item in list.reversed()) {
                when (item) {
                    "IsMale" -> gender = true
                    "HomePhone" -> homePhone = true
                    "WorkPhone" -> workPhone = true
                    "MobilePhone" -> mobilePhone = true
                    "EmergContact" -> emergencyContact = true
                    "AddressLine1" -> address = true
                    "State" -> state = true
                    "City" -> city = true
                    "PostalCode" -> postalCode = true
                    "MiddleName" -> middleName = true
                    "BirthDate" -> birthDate = true
                    "ReferredBy" -> referredBy = true
                }
            }
            build()
        }
    } ?: ProfileFieldRequirements().build()
}
