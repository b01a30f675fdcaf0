package app.di

import book.interactor.AddClassesToCalendar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AuthFactory : (Scope, ParametersHolder) -> AddClassesToCalendar {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): AddClassesToCalendar = AddClassesToCalendar(
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = AuthFactory()
    }
}
