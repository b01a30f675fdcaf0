/*
 * Wraps the JsonParser resolved from the scope in a new ApiCallWrapper. Each call to invoke
 * therefore constructs a fresh wrapper around whatever JsonParser Koin returns.
 */
package app.di

import app.autocomplete.ApiCallWrapper
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonParserAdapterProvider : Function2<Scope, ParametersHolder, ApiCallWrapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiCallWrapper {
        return ApiCallWrapper(jsonParser = scope.get<JsonParser>())
    }
}
