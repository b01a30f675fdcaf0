/*
 * Function object that returns IdentityUserId.empty() on every invocation without reading any
 * state.
 */
package app.appointments

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

internal object UserIdProvider : () -> IdentityUserId {
    override fun invoke(): IdentityUserId = IdentityUserId.empty()
}
