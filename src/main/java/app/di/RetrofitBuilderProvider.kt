/*
 * Prepares the Retrofit.Builder used to create Retrofit services. It builds two converter
 * factories from the scope's Gson, gives the first one a GenericResponseParser constructed with
 * "ErrorResult", and passes both to retrofitBuilder as a list.
 */
package app.di

import app.xml.GenericResponseParser
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitBuilderProvider : Function2<Scope, ParametersHolder, Retrofit.Builder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit.Builder {
        val restApiConverterFactory = restApiConverterFactory(
            gson = scope.get<Gson>(),
            xmlDataParser = GenericResponseParser("ErrorResult")
        )
        val converterFactory = converterFactory(gson = scope.get<Gson>())
        // The list places restApiConverterFactory ahead of converterFactory, and retrofitBuilder
        // receives them in that order.
        val converterFactories = listOf(restApiConverterFactory, converterFactory)
        return retrofitBuilder(converterFactories = converterFactories)
    }
}
