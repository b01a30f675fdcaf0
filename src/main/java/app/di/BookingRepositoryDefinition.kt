/*
 * Builds a CancelClass from the container's ClassRemoteApi and MembershipRepository, passed
 * positionally, so their order must match its constructor.
 */
package app.di

import api.remote.ClassRemoteApi
import app.remote.MembershipRepository
import org.koin.core.definition.Definition
import profile.interactor.CancelClass

internal val BookingRepositoryDefinition: Definition<CancelClass> = {
    CancelClass(get<ClassRemoteApi>(), get<MembershipRepository>())
}
