package app.di

import app.checkin.SubscriberTabRepositoryImpl
import app.remote.ItemFlowRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthServiceDefinition : Function2<Scope, ParametersHolder, ItemFlowRepository> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): ItemFlowRepository =
		SubscriberTabRepositoryImpl(
			scope.get(),
			scope.get(),
		)
}
