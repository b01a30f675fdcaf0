package app.di


import org.koin.core.module.Module
import org.koin.dsl.module

// Performance metrics and progress tracking: the metrics use cases and tracking clients.
fun performanceMetricsModule(): Module = module {
    single(fitmetrixApi) { performanceMetricsUrl(get()) }
    factory(definition = WrapperBindingDefinition)
    factory(definition = ServiceBindingDefinition)
}
