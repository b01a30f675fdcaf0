/*
 * Registers support helpers in a Koin module: factory entries give a new instance per request, and
 * single entries give one shared instance.
 */
package app.di


import org.koin.core.module.Module
import org.koin.dsl.module

// Support: presenters, validators, calendar reminders, custom tabs and other helpers.
object SupportModule {

    fun createModule(): Module = module {
        single(definition = UserStoreFactory)
        single(definition = HttpClientDefinition.instance)
        single(definition = ApiServiceDefinition)
        factory(definition = EmptyCacheDefinition)
        single(definition = RepositoryFactory.instance)
        factory(definition = NotifierDefinition)
        // The reservation client uses the authenticated OkHttp client and an environment derived
        // from another resolved dependency.
        single { reservationClient(get(okHttpAuthenticatedClient), reservationEnvironment(get())) }
        factory(definition = SessionFactory)
        single(definition = ClientFactory)
        single(definition = MainHandlerFactory)
    }
}
