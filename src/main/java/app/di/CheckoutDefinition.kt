/*
 * Assembles CancelVisitUseCase from the three cancel interactors, each resolved by type, so
 * CancelClass, CancelWaitlist and CancelAppointment must each have a registered definition.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.CancelAppointment
import profile.interactor.CancelClass
import profile.interactor.CancelVisitUseCase
import profile.interactor.CancelWaitlist

internal val CheckoutDefinition: Definition<CancelVisitUseCase> = {
    CancelVisitUseCase(
        cancelClass = get<CancelClass>(),
        cancelWaitlist = get<CancelWaitlist>(),
        cancelAppointment = get<CancelAppointment>(),
    )
}
