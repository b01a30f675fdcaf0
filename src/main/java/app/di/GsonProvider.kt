/*
 * Supplies Gson by delegating to gson(). It does not consult the scope or the parameters.
 */
package app.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GsonProvider : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        return gson()
    }
}
