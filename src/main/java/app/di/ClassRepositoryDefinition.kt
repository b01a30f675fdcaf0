/*
 * Builds a CancelWaitlist from the same two dependencies CancelClass takes, ClassRemoteApi and
 * MembershipRepository, passed positionally in that order.
 */
package app.di

import api.remote.ClassRemoteApi
import app.remote.MembershipRepository
import org.koin.core.definition.Definition
import profile.interactor.CancelWaitlist

internal val ClassRepositoryDefinition: Definition<CancelWaitlist> = {
    CancelWaitlist(get<ClassRemoteApi>(), get<MembershipRepository>())
}
