package feature.book.viewmodel

import app.autocomplete.ApiResult
import app.booking.state.AppointmentSlot
import kotlinx.coroutines.flow.FlowCollector

/**
 * Triggers the view model's primary action on every emission; the emitted value is ignored.
 */
internal class ReloadOnEmitCollector(
    private val viewModel: AppointmentDetailViewModel
) : FlowCollector<ApiResult<AppointmentSlot>> {
    override suspend fun emit(value: ApiResult<AppointmentSlot>) {
        viewModel.performPrimaryAction()
    }
}
