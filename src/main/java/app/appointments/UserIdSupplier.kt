/*
 * Function object whose every invocation yields IdentityUserId.empty() without reading any state.
 */
package app.appointments

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

internal object UserIdSupplier : () -> IdentityUserId {
    override fun invoke(): IdentityUserId = IdentityUserId.empty()
}
