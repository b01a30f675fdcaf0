package app.di

import com.google.gson.Gson
import book.interactor.SignInClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ApiClientFactory : (Scope, ParametersHolder) -> SignInClient {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): SignInClient = SignInClient(
        scope.get(),
        scope.get(),
        scope.get<Gson>(),
    )

    companion object {
        @JvmField
        val instance = ApiClientFactory()
    }
}
