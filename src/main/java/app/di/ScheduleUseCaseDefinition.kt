/*
 * Binds the SubscriberClientProfilePendingUpdateRepository interface to its Impl, built from the
 * profile-update and waiver-upload interactors resolved from the container.
 */
package app.di

import app.model.entity.SubscriberClientProfilePendingUpdateRepository
import app.model.entity.SubscriberClientProfilePendingUpdateRepositoryImpl
import org.koin.core.definition.Definition
import profile.interactor.UpdateSubscriberClientProfile
import profile.interactor.UploadSubscriberClientLiabilityWaiverSignature

/**
 * Anyone requesting the interface, such as the GetPendingProfileUpdate definition, receives this
 * Impl.
 */
internal val ScheduleUseCaseDefinition: Definition<SubscriberClientProfilePendingUpdateRepository> = {
    SubscriberClientProfilePendingUpdateRepositoryImpl(
        get<UpdateSubscriberClientProfile>(),
        get<UploadSubscriberClientLiabilityWaiverSignature>(),
    )
}
