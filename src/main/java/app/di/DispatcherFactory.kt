/*
 * Binds AppointmentBooker to AppointmentBookingRepository. The declared return type is what
 * consumers request, and the single constructor argument is resolved from the scope.
 */
package app.di

import app.checkin.AppointmentBookingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.AppointmentBooker

internal class DispatcherFactory : (Scope, ParametersHolder) -> AppointmentBooker {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): AppointmentBooker = AppointmentBookingRepository(scope.get())

    companion object {
        @JvmField
        val instance = DispatcherFactory()
    }
}
