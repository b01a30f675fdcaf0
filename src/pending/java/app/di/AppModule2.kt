/*
 * Builds a Koin module that wires interactors, use cases, repositories, DAOs, an HTTP API client
 * and one view model for dependency injection. Each binding points to a factory object typed as
 * (Scope, ParametersHolder) -> T, which resolves its constructor arguments with scope.get and
 * builds the instance, and none of the factories reads the parameters. Data sources form a chain:
 * DAOs come from BmaDatabase, repositories pair an API with a DAO, interactors wrap repositories,
 * and UserViewModel draws on eight of these. Anything requested with get must be bound in some
 * module loaded into the same Koin context, or resolution throws when the instance is first
 * requested.
 */
package app.di

import adapter.InteractorAdapter
import api.ManagerApi
import api.StoreApi
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dao.DatabaseDao
import dao.ExerciseDao
import dao.TableDao
import datasource.ManagerRepositoryImpl
import datasource.ProviderRepositoryImpl
import datasource.StoreRepositoryImpl
import environment.ServerEnvironment
import org.koin.core.module.Module
import interactor.ApiInteractor
import interactor.ClockInteractor
import interactor.ConfigInteractor
import interactor.FeatureInteractor
import interactor.GatewayInteractor
import interactor.RemoteConfigInteractor
import interactor.RepositoryInteractor
import interactor.ServiceInteractor
import interactor.SettingsInteractor
import interactor.SimpleInteractor
import interactor.StateInteractor
import interactor.UseCaseInteractor
import org.koin.dsl.module
import network.ApiClient
import network.ApiClientFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ManagerRepository
import repository.ProviderRepository
import repository.ServiceRepository
import repository.StoreRepository
import settings.SettingsProvider
import settings.SettingsStore
import usecase.DaoUseCase
import usecase.DetailUseCase
import usecase.FeatureUseCase
import usecase.GatewayUseCase
import usecase.ListUseCase
import usecase.RepositoryUseCase
import usecase.ScreenUseCase
import app.filters.UserViewModel

/**
 * Holds the module builder together with the factory objects it references, so the wiring stays in
 * one place.
 */
object AppModule2 {

/**
 * Each call builds a fresh Module value, so it should be loaded into a Koin context once rather
 * than called repeatedly.
 */
fun createModule(): Module = module {
    // Koin creates single instances lazily on first request, so the order of these lines does not
    // set construction order, and the graph only needs to be free of cycles.
    single(definition = ConfigFactory)
    single(definition = RepositoryFactory)
    single(definition = UseCaseFactory)
    single(definition = GatewayFactory)
    single(definition = SettingsFactory)
    single(definition = ApiFactory)
    single(definition = AdapterFactory)
    single(definition = FeatureFactory)
    single(definition = HttpClientFactory)
    single(definition = DaoFactory)
    single(definition = TableFactory)
    single(definition = ServiceFactory)
    // Unlike the single bindings, a viewModel binding creates a separate UserViewModel for each
    // owner that requests one, running ViewModelFactory each time.
    viewModel(definition = ViewModelFactory)
    single(definition = ExerciseDaoFactory)
    single(definition = DatabaseDaoFactory)
    single(definition = ManagerFactory)
    single(definition = StoreFactory)
    single(definition = ProviderFactory)
    single(definition = RemoteConfigFactory)
    single(definition = ClockFactory)
    single(definition = SimpleFactory)
}

/**
 * Gets the same ManagerRepository instance that RemoteConfigFactory, ClockFactory and
 * SimpleFactory also receive, because ManagerFactory is bound with single.
 */
internal object ConfigFactory : (Scope, ParametersHolder) -> ConfigInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigInteractor =
        ConfigInteractor(scope.get<ManagerRepository>())
}

/**
 * RepositoryInteractor is in turn the only dependency of InteractorAdapter, so AdapterFactory
 * forces this factory to run first.
 */
internal object RepositoryFactory : (Scope, ParametersHolder) -> RepositoryInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepositoryInteractor =
        RepositoryInteractor(scope.get<RepositoryUseCase>(), scope.get<SettingsInteractor>())
}

internal object UseCaseFactory : (Scope, ParametersHolder) -> UseCaseInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UseCaseInteractor =
        UseCaseInteractor(
            scope.get<SettingsInteractor>(),
            scope.get<FeatureUseCase>(),
            scope.get<SettingsProvider>()
        )
}

internal object GatewayFactory : (Scope, ParametersHolder) -> GatewayInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GatewayInteractor =
        GatewayInteractor(scope.get<GatewayUseCase>())
}

internal object SettingsFactory : (Scope, ParametersHolder) -> SettingsInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsInteractor =
        SettingsInteractor(scope.get<SettingsStore>(), scope.get<StoreRepository>())
}

/**
 * Resolving ApiInteractor also creates RemoteConfigInteractor, which brings in ManagerRepository,
 * ServiceInteractor and FirebaseRemoteConfig.
 */
internal object ApiFactory : (Scope, ParametersHolder) -> ApiInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiInteractor =
        ApiInteractor(scope.get<RemoteConfigInteractor>())
}

internal object AdapterFactory : (Scope, ParametersHolder) -> InteractorAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InteractorAdapter =
        InteractorAdapter(scope.get<RepositoryInteractor>())
}

internal object FeatureFactory : (Scope, ParametersHolder) -> FeatureInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureInteractor =
        FeatureInteractor(scope.get<SimpleInteractor>(), scope.get<FeatureUseCase>())
}

internal object HttpClientFactory : (Scope, ParametersHolder) -> ApiClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiClient {
        // The OkHttpClient is registered under its own qualifier
        val qualifier = httpClientQualifier()
        // Because ApiClient is bound as a single, this lookup of the qualified client and the
        // environment runs once per Koin context, and later environment changes are not picked up.
        return ApiClientFactory.create(
            scope.get<OkHttpClient>(qualifier),
            endpointFor(scope.get<ServerEnvironment>())
        )
    }
}

internal object DaoFactory : (Scope, ParametersHolder) -> DaoUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DaoUseCase =
        DaoUseCase(scope.get<SimpleInteractor>())
}

/**
 * Each DAO binding asks BmaDatabase for its DAO once and then keeps that DAO as a single, so every
 * repository sees the same DAO object.
 */
internal object TableFactory : (Scope, ParametersHolder) -> TableDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TableDao =
        scope.get<BmaDatabase>().tableDao()
}

internal object ServiceFactory : (Scope, ParametersHolder) -> ServiceInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceInteractor =
        ServiceInteractor(scope.get<ServiceRepository>(), scope.get<SettingsProvider>())
}

/**
 * All eight arguments are resolved each time a view model is created, and the singles among them
 * are shared with every other consumer in this module.
 */
internal object ViewModelFactory : (Scope, ParametersHolder) -> UserViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserViewModel =
        UserViewModel(
            scope.get<ScreenUseCase>(),
            scope.get<DetailUseCase>(),
            scope.get<ListUseCase>(),
            scope.get<StateInteractor>(),
            scope.get<RemoteConfigInteractor>(),
            scope.get<SimpleInteractor>(),
            scope.get<ConfigInteractor>(),
            scope.get<RepositoryUseCase>()
        )
}

internal object ExerciseDaoFactory : (Scope, ParametersHolder) -> ExerciseDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExerciseDao =
        scope.get<BmaDatabase>().exerciseDao()
}

internal object DatabaseDaoFactory : (Scope, ParametersHolder) -> DatabaseDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DatabaseDao =
        scope.get<BmaDatabase>().databaseDao()
}

/**
 * Binds the ManagerRepository interface to ManagerRepositoryImpl, so consumers depend only on the
 * interface while getting the remote API plus TableDao behind it.
 */
internal object ManagerFactory : (Scope, ParametersHolder) -> ManagerRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ManagerRepository =
        ManagerRepositoryImpl(scope.get<ManagerApi>(), scope.get<TableDao>())
}

internal object StoreFactory : (Scope, ParametersHolder) -> StoreRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreRepository =
        StoreRepositoryImpl(scope.get<StoreApi>(), scope.get<ExerciseDao>())
}

/**
 * Uses the ApiClient built by HttpClientFactory, so the qualified OkHttpClient and the
 * ServerEnvironment must both be resolvable before this repository can be created.
 */
internal object ProviderFactory : (Scope, ParametersHolder) -> ProviderRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProviderRepository =
        ProviderRepositoryImpl(scope.get<ApiClient>(), scope.get<DatabaseDao>())
}

/**
 * Consumed by ApiInteractor and UserViewModel, which therefore share one RemoteConfigInteractor
 * and one FirebaseRemoteConfig handle.
 */
internal object RemoteConfigFactory : (Scope, ParametersHolder) -> RemoteConfigInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteConfigInteractor =
        RemoteConfigInteractor(
            scope.get<ManagerRepository>(),
            scope.get<ServiceInteractor>(),
            scope.get<FirebaseRemoteConfig>()
        )
}

internal object ClockFactory : (Scope, ParametersHolder) -> ClockInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClockInteractor =
        ClockInteractor(scope.get<ManagerRepository>())
}

/**
 * FeatureInteractor, DaoUseCase and UserViewModel all receive this one SimpleInteractor, so any
 * state it keeps is shared across them.
 */
internal object SimpleFactory : (Scope, ParametersHolder) -> SimpleInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SimpleInteractor =
        SimpleInteractor(scope.get<ManagerRepository>())
}
}
