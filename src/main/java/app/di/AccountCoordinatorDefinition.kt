/*
 * Builds a CancelAppointment for Koin, resolving each of its three named arguments by inferred
 * type from the container.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.CancelAppointment

internal val AccountCoordinatorDefinition: Definition<CancelAppointment> = {
    CancelAppointment(
        appointmentService = get(),
        homeModuleRepo = get(),
        getSelectedUserIdentityInfo = get()
    )
}
