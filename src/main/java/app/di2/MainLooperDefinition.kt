/*
 * Supplies the main thread's Looper through Looper.getMainLooper, without reading anything from
 * the scope or parameters.
 */
package app.di2

import android.os.Looper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainLooperDefinition : (Scope, ParametersHolder) -> Looper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Looper {
        return Looper.getMainLooper()
    }
}
