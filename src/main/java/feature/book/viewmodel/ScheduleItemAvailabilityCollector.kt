/*
 * Flow collector that turns each successful slot result into an AppointmentHeaderEntity for the
 * downstream collector. It pairs the slot's schedule item with the view model's gym settings and
 * drops failures.
 */
package feature.book.viewmodel

import app.autocomplete.ApiResult
import app.booking.state.AppointmentSlot
import appointments.AppointmentHeaderEntity
import kotlinx.coroutines.flow.FlowCollector

class ScheduleItemAvailabilityCollector(
    private val collector: FlowCollector<AppointmentHeaderEntity>,
    private val viewModel: AppointmentDetailViewModel,
) : FlowCollector<ApiResult<AppointmentSlot>> {

    override suspend fun emit(value: ApiResult<AppointmentSlot>) {
        when (value) {
            is ApiResult.Failure -> {
                // Failures are skipped; nothing is emitted.
            }
            is ApiResult.Success<AppointmentSlot> -> {
                // Gym settings are read anew on every success, not once per collector.
                collector.emit(
                    AppointmentHeaderEntity(
                        scheduleItem = value.value.scheduleItem,
                        gymSettings = viewModel.getGymSettings.getGymSettings()
                    )
                )
            }
        }
    }
}
