package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

// Passes the default-argument mask and marker expected by the module builder.
object KoinModules {
    fun createModule(): Module = module(false, AppModule.instance)
}
