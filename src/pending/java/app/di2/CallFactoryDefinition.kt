/*
 * Wraps a Call.Factory, resolved under the VideoPlayerModules.getOkHttpClientKey qualifier, in an
 * OkHttpProvider via createOkHttpProvider. The qualifier must match the one the client was
 * registered under.
 */
package app.di2

import okhttp3.Call
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import yb.OkHttpProvider

internal object CallFactoryDefinition : (Scope, ParametersHolder) -> OkHttpProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpProvider {
        val okHttpClientQualifier = VideoPlayerModules.getOkHttpClientKey()
        val override = scope.get<Call.Factory>(qualifier = okHttpClientQualifier)
        return createOkHttpProvider(override)
    }
}
