/*
 * Converts sign-up parameters into the create-user request body by copying profile and address
 * fields as they are, passing the site id as its raw value, and turning each dependent into a
 * request that carries only first and last name.
 */
package app.mapping2

import app.account.signup.CreateIdentityUserParam
import app.model3.RecordId
import com.weldaza.fma.core.data.remote.model.CreateDependentIdentityUserRequest
import com.weldaza.fma.core.data.remote.model.CreateIdentityUserRequest

internal fun CreateIdentityUserParam.toIdentityUserRequest(siteId: RecordId) =
    CreateIdentityUserRequest(
        email = email,
        password = password,
        firstName = firstName,
        lastName = lastName,
        countryCode = countryCode,
        siteId = siteId.value,
        streetAddress = streetAddress,
        region = region,
        locality = locality,
        dependents = dependentUsers.map { dependentParam ->
            CreateDependentIdentityUserRequest(
                firstName = dependentParam.firstName,
                lastName = dependentParam.lastName
            )
        }
    )
