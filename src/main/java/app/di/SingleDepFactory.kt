/*
 * Builds RemoveClassesFromCalendar with one dependency resolved from the scope; the factory keeps
 * no state, so its shared companion instance can be reused for every resolution.
 */
package app.di

import book.interactor.RemoveClassesFromCalendar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SingleDepFactory : (Scope, ParametersHolder) -> RemoveClassesFromCalendar {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): RemoveClassesFromCalendar = RemoveClassesFromCalendar(scope.get())

    companion object {
        @JvmField
        val instance = SingleDepFactory()
    }
}
