/*
 * Builds an AppointmentDetailViewModel from a SavedStateHandle that the caller supplies as a Koin
 * parameter, plus seven dependencies resolved from the scope. The handle must be passed when the
 * view model is requested, and without it creation fails before any scope lookup. Each dependency
 * is held in a typed local, so the lookups do not rely on constructor inference.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import errors.NoValueFoundException
import org.koin.ext.getFullName
import app.data.ApiClient
import profile.interactor.GymSettingsFlow
import profile.interactor.GetUserLoginStatus
import feature.location.interactor.GetSiteSettings
import staff.interactor.GetStaffInteractor
import renmelix.interactor.AddressRepository
import renmelix.interactor.GetSelectedRelatedUserId
import feature.book.viewmodel.AppointmentDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SavedStateViewModelDefinition : Function2<Scope, ParametersHolder, AppointmentDetailViewModel> {
	/**
	 * getOrNull yields null when no SavedStateHandle was supplied, and that case becomes a
	 * NoValueFoundException naming the fully qualified class.
	 */
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): AppointmentDetailViewModel {
		// The saved state handle is handed over as a definition parameter.
		val handle = params.getOrNull<SavedStateHandle>()
			?: throw NoValueFoundException("No value found for type '${SavedStateHandle::class.getFullName()}'")
		// Dependencies are resolved in this order before being passed on.
		val apiClient: ApiClient = scope.get()
		val getUserLoginStatus: GetUserLoginStatus = scope.get()
		val getSiteSettings: GetSiteSettings = scope.get()
		val gymSettingsFlow: GymSettingsFlow = scope.get()
		val getStaffInteractor: GetStaffInteractor = scope.get()
		val addressRepository: AddressRepository = scope.get()
		val getSelectedRelatedUserId: GetSelectedRelatedUserId = scope.get()
		// Arguments follow the constructor's order rather than the lookup order. gymSettingsFlow
		// goes fourth and getSiteSettings fifth, the reverse of how they were resolved.
		return AppointmentDetailViewModel(
			handle,
			apiClient,
			getUserLoginStatus,
			gymSettingsFlow,
			getSiteSettings,
			getStaffInteractor,
			addressRepository,
			getSelectedRelatedUserId,
		)
	}
}
