package app.di

import org.koin.core.definition.Definition
import profile.interactor.CancelAppointment

internal val AccountCoordinatorDefinition: Definition<CancelAppointment> = {
    CancelAppointment(
        appointmentApi = get(),
        membershipRepository = get(),
        getIdentityId = get()
    )
}
