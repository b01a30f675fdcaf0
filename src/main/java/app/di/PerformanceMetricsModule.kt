/*
 * Wires performance metrics in a Koin module: a named base URL, a Retrofit API built on it, a
 * shared MetricsStore, the repository, the use case and two view models.
 */
package app.di


import app.api.metrics.AppointmentsWithMetricsApi
import app.metrics.MetricsRepository
import app.metrics.MetricsSource
import app.metrics.MetricsStore
import app.metrics3.GetPerformanceMetrics
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsClassesViewModel
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsViewModel
import okhttp3.HttpUrl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import performancemetrics.repository.PerformanceMetricsRepositoryImpl
import retrofit2.Retrofit

// Performance metrics and progress tracking: the metrics use cases and tracking clients.
fun performanceMetricsModule(): Module = module {
    single(fitmetrixApi) { performanceMetricsUrl(get()) }
    factory(definition = WrapperBindingDefinition)
    factory(definition = ServiceBindingDefinition)
    // The API is built on the fitmetrixApi URL and the authenticated OkHttp client.
    single {
        get<Retrofit.Builder>().baseUrl(get<HttpUrl>(fitmetrixApi)).client(get(okHttpAuthenticatedClient)).build()
            .create(AppointmentsWithMetricsApi::class.java)
    }
    single<MetricsSource> { MetricsStore() }
    single<MetricsRepository> { PerformanceMetricsRepositoryImpl(get(), get(), get()) }
    // A factory, so each request gets a new use case.
    factory { GetPerformanceMetrics(get()) }
    // params.get() takes the first injection parameter, so callers must pass it with parametersOf
    // or resolution fails.
    viewModel { params -> PerformanceMetricsViewModel(params.get(), get(), get()) }
    viewModel { PerformanceMetricsClassesViewModel(get(), get(), get()) }
}
