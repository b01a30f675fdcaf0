/*
 * Builds ClassInstanceLookup with its single dependency taken from the scope; the companion holds
 * one reusable, stateless factory instance.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.ClassInstanceLookup

internal class ItemViewModelFactory : (Scope, ParametersHolder) -> ClassInstanceLookup {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): ClassInstanceLookup = ClassInstanceLookup(scope.get())

    companion object {
        @JvmField
        val instance = ItemViewModelFactory()
    }
}
