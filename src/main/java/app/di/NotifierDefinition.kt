/*
 * Creates a ReservationLookup whose single constructor argument Koin resolves by inferred type.
 */
package app.di

import org.koin.core.definition.Definition
import usecase.ReservationLookup

internal val NotifierDefinition: Definition<ReservationLookup> = {
    ReservationLookup(get())
}
