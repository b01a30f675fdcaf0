/*
 * Copies a migration request's email, password, first and last name and country code into a new
 * signup parameter object.
 */
package mapping3

import app.account.signup.CreateIdentityUserParam
import auth4.MigrationRequest

fun MigrationRequest.toFormState(): CreateIdentityUserParam = CreateIdentityUserParam(
    email = email,
    password = password,
    firstName = firstName,
    lastName = lastName,
    countryCode = countryCode
)
