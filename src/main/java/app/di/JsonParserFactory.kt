/*
 * Builds the JsonParser by handing the Gson instance resolved from the scope to jsonParser.
 */
package app.di

import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonParserFactory : Function2<Scope, ParametersHolder, JsonParser> {
    override fun invoke(scope: Scope, params: ParametersHolder): JsonParser = jsonParser(scope.get<Gson>())
}
