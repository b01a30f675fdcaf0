package app.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitBuilderProvider : Function2<Scope, ParametersHolder, Retrofit.Builder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit.Builder {
        val restApiConverterFactory = AppModule3.restApiConverterFactory(
            gson = scope.get<Gson>(),
            tagLogger = AppModule3.baseTagLogger("ErrorResult")
        )
        val converterFactory = AppModule3.converterFactory(gson = scope.get<Gson>())
        val converterFactories = listOf(restApiConverterFactory, converterFactory)
        return AppModule3.retrofitBuilder(converterFactories = converterFactories)
    }
}
