/*
 * Builds GetPendingProfileUpdate around the pending-update repository, resolved by its interface
 * type, so the implementation bound to that interface is used.
 */
package app.di

import app.model.entity.SubscriberClientProfilePendingUpdateRepository
import org.koin.core.definition.Definition
import profile.interactor.GetPendingProfileUpdate

internal val MembershipDefinition: Definition<GetPendingProfileUpdate> = {
    GetPendingProfileUpdate(get<SubscriberClientProfilePendingUpdateRepository>())
}
